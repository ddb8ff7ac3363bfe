/*
 * Robolectric tests of the main activity after setup. They check the source and target language
 * labels, the phrasebook database file in app storage, and switching among the four bottom tabs
 * with one visible screen and one highlighted label at a time. They also check that pause and
 * resume cycles leave a single banner.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrivia.translatecnja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * These arrays are indexed by tab position, in the order of TestSupport.TABS. The first holds
     * each tab's label; the second holds a view id found on that tab's screen.
     */
    private static final int[] TAB_TEXTS = {R.id.id_tab_home_text, R.id.id_tab_speaking_text,
            R.id.id_tab_log_text, R.id.id_tab_settings_text};
    private static final int[] TAB_SCREENS = {R.id.txtBox_sentence, R.id.gridd, R.id.result_list_view, R.id.scroll_view};

    @Test
    public void startsOnHomeWithThePhrasebookAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Chinese", text(activity.getWindow().getDecorView(), R.id.tv_sourcelan));
        assertEquals("Japanese", text(activity.getWindow().getDecorView(), R.id.tv_targetlan));
        // Setup alone must leave this file in the files directory, before any phrasebook tab is
        // opened.
        assertTrue(new File(activity.getFilesDir(), "jadata.db3").exists());

        int white = activity.getColor(R.color.white);
        for (int tab = 0; tab < 4; tab++) {
            click(activity.getWindow().getDecorView(), TestSupport.TABS[tab]);
            // Only the chosen tab's screen is shown in the container.
            ViewGroup container = activity.findViewById(R.id.tb);
            // This stays null until a visible child is met, and a second visible child fails
            // assertNull. If no child is visible, the lookup below throws.
            View shown = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                    assertNull(shown);
                    shown = container.getChildAt(i);
                }
            }
            assertNotNull(shown.findViewById(TAB_SCREENS[tab]));
            for (int other = 0; other < 4; other++) {
                int color = ((TextView) activity.findViewById(TAB_TEXTS[other])).getCurrentTextColor();
                // The chosen tab's label must be white and every other label must not be. For
                // example, with tab 2 chosen only index 2 gives true == true.
                assertEquals(other == tab, color == white);
            }
        }
        // Tapping a tab again, the shown one too, replaces its screen: one screen a tab stays.
        click(activity.getWindow().getDecorView(), TestSupport.TABS[0]);
        click(activity.getWindow().getDecorView(), TestSupport.TABS[0]);
        // The loop above opened all four tabs, so four children means each tab holds one screen. A
        // re-tap that added a screen instead of replacing one would give five.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.tb)).getChildCount());
    }

    @Test
    public void homeKeepsOneBannerOverResumes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two pause and resume cycles run after setup, and the container must still hold one
        // child, so resuming must not stack another banner view.
        controller.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.ad_view_container)).getChildCount());
    }
}
