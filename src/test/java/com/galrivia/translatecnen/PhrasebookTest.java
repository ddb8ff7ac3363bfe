/*
 * Tests of the phrasebook tab and the screens it starts. Setup starts the main activity and opens
 * tab 1, whose grid lists the categories. Helpers build rows from adapters, count items, tap an
 * item and return the intent it started, and read a record's favourite flag from the jadata.db3
 * file. Robolectric only records started intents, so each test builds the next activity from that
 * intent by hand. The tests check categories, sub-categories and phrases, the Chinese-first layout
 * under a Taiwan locale, favourites, and search.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.EditText;

import com.galrivia.translatecnen.activity.FavoriteActivity;
import com.galrivia.translatecnen.activity.MainTitleActivity;
import com.galrivia.translatecnen.activity.SearchActivity;
import com.galrivia.translatecnen.activity.SubTitleActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), TestSupport.TABS[1]);
    }

    /**
     * Creates a fresh row view through the adapter instead of reading the list's children, so any
     * position works without a layout pass.
     */
    private static View row(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static int count(Activity activity, int listId) {
        return ((AbsListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    /** Taps an item of a grid or list, and returns the activity that it started. */
    private static Intent tap(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        // The position is passed as the item id too, so a listener that reads the id gets the
        // position.
        list.performItemClick(row(activity, listId, position), position, position);
        // Returns the next recorded intent, or null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int isFavorite(int id) {
        // Each call opens its own read-only connection and closes it in finally.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getFilesDir() + "/jadata.db3", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select isfavorite from records where _id = ?", new String[]{String.valueOf(id)})) {
            // The row must exist; for an unknown id moveToFirst returns false and getInt throws.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void categoryOpensItsSubCategoriesAndTheirPhrases() {
        // The grid has eight cells, and cell 0 opens the first category with cid 1 and the title
        // Greetings.
        assertEquals(8, count(main, R.id.gridd));
        Intent category = tap(main, R.id.gridd, 0);
        assertEquals(MainTitleActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(1, category.getIntExtra("cid", 0));
        assertEquals("Greetings", category.getStringExtra("title"));

        // The started activity is not launched automatically, so it is built from the recorded
        // intent.
        Activity mainTitle = Robolectric.buildActivity(MainTitleActivity.class, category).setup().get();
        assertEquals("Greetings", text(mainTitle.getWindow().getDecorView(), R.id.title));
        assertEquals(2, count(mainTitle, R.id.gridd));
        View subCategory = row(mainTitle, R.id.gridd, 0);
        assertEquals("日常の挨拶", text(subCategory, R.id.tvTitle));
        assertEquals("日常问候", text(subCategory, R.id.target_text));

        Intent phrases = tap(mainTitle, R.id.gridd, 0);
        assertEquals(SubTitleActivity.class.getName(), phrases.getComponent().getClassName());
        // Sub-category cell 0 passes id 2. On the default locale its phrase screen lists three
        // phrases, with Japanese in fromText and Chinese in toText.
        assertEquals(2, phrases.getIntExtra("id", 0));
        Activity subTitle = Robolectric.buildActivity(SubTitleActivity.class, phrases).setup().get();
        assertEquals("日常の挨拶", text(subTitle.getWindow().getDecorView(), R.id.title));
        assertEquals(3, count(subTitle, R.id.gridd));
        assertEquals("こんにちは", text(row(subTitle, R.id.gridd, 0), R.id.fromText));
        assertEquals("你好", text(row(subTitle, R.id.gridd, 0), R.id.toText));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void chineseDeviceShowsChineseFirstInTheChosenFont() {
        new SharedPreferencesHelper(main, "data").putInt("chinesefont", 2);
        // The intent is built by hand with id 399 plus zh and ja extras. The title then shows the
        // zh extra.
        Intent phrases = new Intent(main, SubTitleActivity.class).putExtra("id", 399).putExtra("zh", "询价").putExtra("ja", "値段");
        Activity subTitle = Robolectric.buildActivity(SubTitleActivity.class, phrases).setup().get();
        assertEquals("询价", text(subTitle.getWindow().getDecorView(), R.id.title));
        assertEquals("這個多少錢", text(row(subTitle, R.id.gridd, 0), R.id.fromText));
        assertEquals("これはいくらですか", text(row(subTitle, R.id.gridd, 0), R.id.toText));
    }

    @Test
    public void favouriteToggleMarksAPhraseAndFavoritesUnmarksIt() {
        Intent phrases = new Intent(main, SubTitleActivity.class).putExtra("id", 2);
        Activity subTitle = Robolectric.buildActivity(SubTitleActivity.class, phrases).setup().get();
        // On a phrase row, the toSound button toggles the favourite flag. Tapping row 0 of
        // sub-category 2 sets it on record 4.
        row(subTitle, R.id.gridd, 0).findViewById(R.id.toSound).performClick();
        assertEquals(1, isFavorite(4));

        // Cell 7, the last of the eight, opens the favourites screen.
        Intent favorites = tap(main, R.id.gridd, 7);
        assertEquals(FavoriteActivity.class.getName(), favorites.getComponent().getClassName());
        Activity favorite = Robolectric.buildActivity(FavoriteActivity.class, favorites).setup().get();
        assertEquals(1, count(favorite, R.id.list_words));
        View phrase = row(favorite, R.id.list_words, 0);
        assertEquals("你好", text(phrase, R.id.toText));
        // The same button on the favourites row clears the flag again.
        phrase.findViewById(R.id.toSound).performClick();
        assertEquals(0, isFavorite(4));

        // Built without extras after the unmark, the favourites screen has no rows and shows its
        // empty placeholder.
        Activity none = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.historyEmpty).getVisibility());
    }

    @Test
    public void searchFindsChineseElseJapaneseText() {
        click(main.getWindow().getDecorView(), R.id.search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, search).setup();
        Activity searchActivity = controller.get();
        EditText input = searchActivity.findViewById(R.id.input);

        input.setText("请叫");
        // The Chinese input matches two phrases, listed with Japanese in fromText.
        assertEquals(2, count(searchActivity, R.id.list_words));
        assertEquals("警察を呼んでください", text(row(searchActivity, R.id.list_words, 0), R.id.fromText));
        // The cursor is kept so the check below can see that the next search closed it.
        Cursor shown = ((CursorAdapter) ((AbsListView) searchActivity.findViewById(R.id.list_words)).getAdapter()).getCursor();

        input.setText("ですか");
        // The Japanese input matches six phrases, and the first of them ends with the typed text.
        assertEquals(6, count(searchActivity, R.id.list_words));
        assertTrue(text(row(searchActivity, R.id.list_words, 0), R.id.fromText).endsWith("ですか"));
        // A new search closes the cursor of the list that it replaces.
        assertTrue(shown.isClosed());
        // Leaving and coming back keeps one banner.
        controller.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) searchActivity.findViewById(R.id.ad_view_container)).getChildCount());

        click(searchActivity.getWindow().getDecorView(), R.id.btn_back);
        // The back button finishes the search screen.
        assertTrue(searchActivity.isFinishing());
    }
}
