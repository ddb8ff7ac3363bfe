/*
 * Searches phrase records in a local SQLite file as the user types, lists the matches with speech,
 * copy and favorite actions, and shows an adaptive banner ad when ads are allowed. onCreate wires
 * the views once. Each onResume reopens the database, rebuilds the ad view and reruns the search
 * for the current text, and onPause closes the database, so queries only run between resume and
 * pause. Every text change calls queryData, which swaps in a new list adapter and closes the
 * cursors the list no longer shows. Row buttons report back through click, which plays speech on a
 * worker thread, copies text or flips a favorite flag.
 */
package com.galrivia.translatecnen.activity;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.SubTitleCursorAdapter;
import com.galrivia.translatecnen.view.TranslateCursorAdapter;
import com.galrivia.translatecnja.R;

/**
 * Acts as its own text watcher, item and click listener, and adapter callback, so all field, row
 * and button events end up in methods of this class.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher,
        AdapterView.OnItemClickListener, View.OnClickListener, TranslateCursorAdapter.CallBack {
    private EditText mSearchWord;
    private ListView mSearchList;
    private ImageView mBackButton;
    /**
     * Opened in onResume and closed in onPause; queryData uses it and needs it open.
     */
    private SQLiteDatabase db;
    /**
     * The adapter currently set on the list; its cursor is the one queryData must keep open.
     */
    private SubTitleCursorAdapter cursorAdapter;
    /**
     * Results of the latest query on the zh and ja columns; whichever one the list does not show
     * is closed right after the query.
     */
    private Cursor mCursor, mCursorTarget;
    private static int index = 0;
    private SharedPreferencesHelper sharedPreferencesHelper;

    private static String TAG = "gucdxj";


    //adMob
    private FrameLayout adContainerView;
    /**
     * Replaced on every resume; the previous one is removed from the container and destroyed
     * first.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initView();

        index = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with openDB in onResume, so the connection lives only while the screen is in the
        // foreground.
        if (db != null)
            db.close();
    }
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // The database was closed in onPause, so the results for the text still in the field are
        // fetched again on the new connection.
        queryData(mSearchWord.getText().toString());
    }

    //获取控件实例，并且添加监听器
    private void initView(){
        // 初始化控件
        mSearchWord = findViewById(R.id.input);
        mSearchList = findViewById(R.id.list_words);
        mBackButton = findViewById(R.id.btn_back);
        // 广告容器
        adContainerView = findViewById(R.id.ad_view_container);

        // Each keystroke reaches onTextChanged and therefore runs a new query.
        mSearchWord.addTextChangedListener(this);
        mSearchList.setOnItemClickListener(this);
        mBackButton.setOnClickListener(this);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
    }

    private void initData(){
        // 得到数据库对象
        db = openDB();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Create a new ad view, in place of the one of the last resume.
        if (adView != null) {
            // Without removal, each resume would stack another ad view in the container.
            adContainerView.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);

        // Show the banner only when ads are allowed
        if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        }else {
            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");
        }
    }

    // 加载Banner广告
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to a density-independent width for the adaptive size; for example, 1080
        // px at density 2.75 gives 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


    /**
     * 重写文字变化监听器，当EidtText组件中的文字发生改变的时候
     * 查询数据库
     *
     * @param s  当前文字
     * @param start 变化的起始位置
     * @param before 被替换的文字长度
     * @param count  新文字长度
     */

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Queries on every change, so typing five letters runs five pairs of queries.
        queryData(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 打开数据库
    private SQLiteDatabase openDB() {
        // The same file that UpdateFavorite opens; openOrCreateDatabase creates it if it does not
        // exist.
        return SQLiteDatabase.openOrCreateDatabase(getApplicationContext().getFilesDir().getAbsolutePath() + "/jadata.db3", null);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            hideInput(this, mSearchWord);
            finish();
        }
    }

    public static void hideInput(Context act, View v){
        InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        // Only the given view's window token is used, so that view must be attached to the window
        // whose keyboard should close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
    }

    private void queryData(String str){
        // Empty text runs no query and leaves the list showing its previous results.
        if(str.length() != 0 && str != null){
            // Both columns are matched as substrings; for example, typing "ab" binds "%ab%" as a
            // query argument rather than splicing it into the SQL.
            mCursor = db.rawQuery("select * from  records where zh like ?", new String[]{ "%" + str+ "%"});
            mCursorTarget = db.rawQuery("select * from  records where ja like ?", new String[]{ "%" + str+ "%"});

            Log.e(TAG, "str=" + str);
            Log.e("gucdxj", "cursor=" + mCursor.getCount());
            Log.e("gucdxj", "mCursorTarget=" + mCursorTarget.getCount());

            // Captured before the adapter may be replaced, so the loop below can close the cursor
            // the list showed until now.
            Cursor previous = cursorAdapter == null ? null : cursorAdapter.getCursor();
            // The zh matches take priority, and the ja matches are shown only when zh has none.
            // When both are empty, the adapter is not replaced and the old results stay on screen.
            if (mCursor.getCount() > 0) {
                cursorAdapter = new SubTitleCursorAdapter(this, mCursor, this);
                mSearchList.setAdapter(cursorAdapter);
            }else if (mCursorTarget.getCount() > 0){
                cursorAdapter = new SubTitleCursorAdapter(this, mCursorTarget, this);
                mSearchList.setAdapter(cursorAdapter);
            }
            // Every cursor that the list does not show now is closed: the unused one and the one
            // that it showed before.
            for (Cursor cursor : new Cursor[]{previous, mCursor, mCursorTarget}) {
                // Trace: if zh has 3 rows and ja has 0, the zh cursor is shown, so the ja cursor
                // and the previous one close. If neither matched, previous is still the adapter's
                // cursor and survives while both new cursors close.
                if (cursor != null && (cursorAdapter == null || cursor != cursorAdapter.getCursor())) {
                    cursor.close();
                }
            }
        }
    }

    //点击事件
    @Override
    public void click(View view) {
        // Each action reads its data from a tag set on the pressed view.
        if (view.getId() == R.id.toSound2) {
            if (view.getTag(R.id.source_sound) != null) {
                int languageMode = 1;
                // The source button uses mode 1 and the list item uses mode 2 by default; a target
                // setting of 3 swaps the two.
                if (ToolsHelper.getTargetLocal(this) == 3) {
                    languageMode = 2;
                }
                playTTS(view.getTag(R.id.source_sound).toString(), languageMode);
            }
        } else if (view.getId() == R.id.toSound) {
            //切换收藏状态
            UpdateFavorite((Integer) view.getTag(R.id.target_sound));

        } else if (view.getId() == R.id.toCopy2) {
            //复制到剪贴板
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            if (view.getTag(R.id.tag_source_copy) != null){
                clipboard.setText( view.getTag(R.id.tag_source_copy).toString());
            }
        } else if (view.getId() == R.id.toCopy) {
            //复制到剪贴板
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            if (view.getTag(R.id.tag_target_copy) != null){
                clipboard.setText( view.getTag(R.id.tag_target_copy).toString());
            }
        } else if (view.getId() == R.id.list_item) {
            if (view.getTag(R.id.list_item) != null) {
                int languageMode = 2;
                if (ToolsHelper.getTargetLocal(this) == 3) {
                    languageMode = 1;
                }
                playTTS(view.getTag(R.id.list_item).toString(), languageMode);
            }
        }
    }

    private void playTTS(String content, int languageMode) {
        // A new thread per tap keeps the speech work off the UI thread; taps in quick succession
        // start separate threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToolsHelper.play(content, languageMode, SearchActivity.this);
                // Runs after play returns, on the same thread; the speed comes from the stored
                // voicespeed, or 2 when it is unset.
                ToolsHelper.playAudio(SearchActivity.this, sharedPreferencesHelper.getInt("voicespeed", 2));
            }
        }).start();
    }

    /**
     * 参数：id 要更新的记录id，收藏状态在0和1之间切换
     */
    private void UpdateFavorite(int id){
        // Uses its own connection, independent of the field db, and closes it before returning.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getApplicationContext().getFilesDir().getAbsolutePath() + "/jadata.db3", null);
        Cursor mCursor2 = db.rawQuery("select * from  records  WHERE  _id =" + id, null);
        Log.e("gucdxj", "id== " + id);
        mCursor2.moveToFirst();

        int isLike = mCursor2.getInt(mCursor2.getColumnIndex("isfavorite"));
        // Any value other than 0 becomes 0, so 1 turns into 0 and 0 turns into 1.
        isLike = isLike == 0 ? 1: 0;

        // The whole row is written back with only isfavorite changed.
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("cid", mCursor2.getInt(mCursor2.getColumnIndex("cid")));
        values.put("zh", mCursor2.getString(mCursor2.getColumnIndex("zh")));
        values.put("ja", mCursor2.getString(mCursor2.getColumnIndex("ja")));
        values.put("isfavorite", isLike);
        // The id is bound as a string argument, matching the single row read above.
        db.update("records", values, "_id=?", new String[]{id+""} );
        mCursor2.close();
        db.close();
    }
}
