/*
 * Lists the rows of the records table in jadata.db3 whose isfavorite is 1, and answers each row's
 * buttons through the adapter's click callback. The cursor and database opened in onCreate stay
 * open until onDestroy, because the adapter reads rows from the cursor while the list is shown.
 */
package com.galrivia.translatecnen.activity;

import android.content.ClipboardManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.SubTitleCursorAdapter;
import com.galrivia.translatecnen.view.TranslateCursorAdapter;
import com.galrivia.translatecnja.R;

/**
 * The phrases marked favourite, with the same speak, copy and favourite buttons as the phrase
 * lists.
 */
public class FavoriteActivity extends AppCompatActivity implements TranslateCursorAdapter.CallBack {
    private SQLiteDatabase db;
    private Cursor mCursor;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.favorite);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        db = SQLiteDatabase.openOrCreateDatabase(getFilesDir().getAbsolutePath() + "/jadata.db3", null);
        mCursor = db.rawQuery("select * from records where isfavorite = ?", new String[]{"1"});
        ListView listView = findViewById(R.id.list_words);
        listView.setAdapter(new SubTitleCursorAdapter(this, mCursor, this));
        boolean empty = mCursor.getCount() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.historyEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mCursor.close();
        db.close();
        super.onDestroy();
    }

    /**
     * Dispatches on the tapped view's id, and each button carries its data as view tags. The
     * favourite button flips isfavorite with the SQL expression (isfavorite = 0). That expression
     * is 1 when the value is 0 and 0 otherwise, so 0 becomes 1 and 1 becomes 0.
     */
    @Override
    public void click(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // With a non-Chinese device locale (getTargetLocal returns 3), the source tag is spoken in
        // mode 2 and the item text in mode 1; a Chinese locale reverses them.
        boolean japaneseFirst = ToolsHelper.getTargetLocal(this) == 3;
        if (view.getId() == R.id.toSound2) {
            playTTS(view.getTag(R.id.source_sound).toString(), japaneseFirst ? 2 : 1);
        } else if (view.getId() == R.id.list_item) {
            playTTS(view.getTag(R.id.list_item).toString(), japaneseFirst ? 1 : 2);
        } else if (view.getId() == R.id.toSound) {
            // 切换收藏状态
            db.execSQL("update records set isfavorite = (isfavorite = 0) where _id = ?",
                    new Object[]{view.getTag(R.id.target_sound)});
        } else if (view.getId() == R.id.toCopy2) {
            clipboard.setText(view.getTag(R.id.tag_source_copy).toString());
        } else if (view.getId() == R.id.toCopy) {
            clipboard.setText(view.getTag(R.id.tag_target_copy).toString());
        }
    }

    /**
     * ToolsHelper.play blocks while the engine starts and writes the audio file, so it runs off
     * the main thread. playAudio then plays that file at the stored "voicespeed" index, which is 2
     * by default.
     */
    private void playTTS(String content, int languageMode) {
        new Thread(() -> {
            ToolsHelper.play(content, languageMode, this);
            ToolsHelper.playAudio(this, sharedPreferencesHelper.getInt("voicespeed", 2));
        }).start();
    }
}
