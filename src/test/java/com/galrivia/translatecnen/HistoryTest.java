/*
 * Tests of the history tab. Setup starts the local translation service and turns auto voice off.
 * It translates two Chinese phrases on the home tab, waiting for each result, and then opens the
 * history tab. The tests read rows through the list adapter to check newest-first order, deleting
 * a single row, and delete-all behind a confirm dialog.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static com.galrivia.translatecnen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        // With auto voice off, translating does not also start speech playback.
        new SharedPreferencesHelper(activity, "data").put("auto", "off");
        for (String[] pair : new String[][]{{"你好", "こんにちは"}, {"再见", "さようなら"}}) {
            ((EditText) root.findViewById(R.id.txtBox_sentence)).setText(pair[0]);
            click(root, R.id.btn_translate);
            // Waiting for each result before typing the next phrase keeps the two history entries
            // in a known order.
            waitFor(() -> text(root, R.id.tv_translation).equals(pair[1]));
        }
        click(root, TestSupport.TABS[2]);
    }

    private ListView list() {
        return activity.findViewById(R.id.result_list_view);
    }

    private View row(int position) {
        // Builds a new row from the adapter, so it does not depend on the ListView having laid out
        // its children.
        return list().getAdapter().getView(position, null, list());
    }

    @Test
    public void listsTranslationsNewestFirstAndDeletesOne() {
        assertEquals(2, list().getAdapter().getCount());
        assertEquals("再见", text(row(0), R.id.fromText));
        assertEquals("さようなら", text(row(0), R.id.toText));
        assertEquals("你好", text(row(1), R.id.fromText));

        // The row is built outside the list, yet its delete button must still remove the entry
        // from the adapter's data. The count drops from 2 to 1 and the older entry moves to
        // position 0.
        row(0).findViewById(R.id.todelete).performClick();
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("你好", text(row(0), R.id.fromText));
    }

    @Test
    public void deleteAllAsksFirst() {
        click(root, R.id.delete_all);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog must show the delete-all question in its message view. Its no and yes
        // buttons then decide what happens.
        assertEquals(activity.getString(R.string.delete_all_sure), text(dialog.getWindow().getDecorView(), R.id.message));
        click(dialog.getWindow().getDecorView(), R.id.no);
        // Answering no keeps both entries.
        assertEquals(2, list().getAdapter().getCount());

        click(root, R.id.delete_all);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yes);
        assertEquals(0, list().getAdapter().getCount());
        // With no entries left, the empty placeholder shows and the content view is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyContent).getVisibility());
    }
}
