/*
 * Lists every phrase record of one category in a grid and handles the same speech, copy and
 * favorite actions as the search screen, plus a toolbar with back and search. onCreate does all
 * setup in one pass: it reads the category id and title from the launching intent, opens the
 * database, keeps one cursor on the category's rows for the adapter, and builds the banner ad. The
 * cursor and connection stay open for the activity's lifetime and are closed in onDestroy, cursor
 * first. Row buttons call click, which plays speech on a worker thread, copies text or flips a
 * favorite using a separate short-lived connection.
 */
package com.galrivia.translatecnen.activity;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
 * Implements the adapter callback so that the grid's row buttons route into click.
 */
public class SubTitleActivity extends AppCompatActivity implements  TranslateCursorAdapter.CallBack {
    private GridView mGridView;
    private Cursor mCursor;
    private SQLiteDatabase db;
    private Context mContext;
    /**
     * Static, so it is shared by all instances; the most recently created one sets it.
     */
    private static int categoryId;
    private Toolbar mToolbar;
    private TextView title;
    private SubTitleCursorAdapter mSubTitleCursorAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private static String TAG = "gucdxj";

    private ImageView mSearch;

    //adMob
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_title_view);
        Intent intent = getIntent();

        mContext = this;
        // Falls back to category 2 when the intent carries no id.
        categoryId = intent.getIntExtra("id", 2);

        mGridView = findViewById(R.id.gridd);
        mToolbar = findViewById(R.id.toolbar);
        title = findViewById(R.id.title);
        mSearch = findViewById(R.id.search);

        // 广告容器
        adContainerView = findViewById(R.id.ad_view_container);

        // The cursor and its database stay open while the adapter uses them and are closed in
        // onDestroy.
        mCursor = openDB(categoryId);
        mSubTitleCursorAdapter = new SubTitleCursorAdapter(mContext, mCursor, this);
        mGridView.setAdapter(mSubTitleCursorAdapter);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");

        // A target setting of 3 picks the ja title extra, and any other value picks the zh one; a
        // missing extra leaves the title showing no text.
        if (ToolsHelper.getTargetLocal(mContext) == 3) {
            title.setText(intent.getStringExtra("ja"));
        } else {
            title.setText(intent.getStringExtra("zh"));
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        mToolbar.setNavigationIcon(R.drawable.back);


        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen, which runs its own queries on the same database file.
                ToolsHelper.goToSearchActivity(SubTitleActivity.this);
            }
        });


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        // Added only once here, so the container never holds more than this one view.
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

        // For example, 720 px at density 2.0 gives an ad width of 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // Closes the adapter's cursor before the connection it was read from; the isClosed check
        // skips a cursor that is already closed.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 打开数据库
    private Cursor openDB(int id) {
        //打开数据库
        db = SQLiteDatabase.openOrCreateDatabase(getApplicationContext().getFilesDir().getAbsolutePath() + "/jadata.db3", null);
        // Selects the rows whose cid equals the category id; the adapter reads from this cursor
        // until onDestroy.
        return db.rawQuery("select * from  records  WHERE  cid =" + id, null);
    }



    /**
     * 参数：id 要更新的记录id，收藏状态在0和1之间切换
     */
    private void UpdateFavorite(int id){
        // A connection separate from the field db, opened and closed within this call, while the
        // grid's cursor stays on the field connection.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getApplicationContext().getFilesDir().getAbsolutePath() + "/jadata.db3", null);
        Cursor mCursor2 = db.rawQuery("select * from  records  WHERE  _id =" + id, null);
        Log.e("gucdxj", "id== " + id);
        mCursor2.moveToFirst();

        int isLike = mCursor2.getInt(mCursor2.getColumnIndex("isfavorite"));
        // Flips 0 to 1 and every other value to 0.
        isLike = isLike == 0 ? 1: 0;

        ContentValues values = new ContentValues();
        // Writes back the full row read above, changing only isfavorite.
        values.put("_id", id);
        values.put("cid", mCursor2.getInt(mCursor2.getColumnIndex("cid")));
        values.put("zh", mCursor2.getString(mCursor2.getColumnIndex("zh")));
        values.put("ja", mCursor2.getString(mCursor2.getColumnIndex("ja")));
        values.put("isfavorite", isLike);
        db.update("records", values, "_id=?", new String[]{id+""} );
        mCursor2.close();
        db.close();
    }


    //点击事件
    @Override
    public void click(View view) {
        if (view.getId() == R.id.toSound2) {
            if (view.getTag(R.id.source_sound) != null) {
                int languageMode = 1;
                // The source button uses mode 1 and the list item uses mode 2 by default; a target
                // setting of 3 swaps them.
                if (ToolsHelper.getTargetLocal(mContext) == 3) {
                    languageMode = 2;
                }
                playTTS(view.getTag(R.id.source_sound).toString(), languageMode);
            }
        } else if (view.getId() == R.id.toSound) {
            //切换收藏状态
            UpdateFavorite((Integer) view.getTag(R.id.target_sound));
            Log.e(TAG, "id==" + view.getTag(R.id.target_sound));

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
                if (ToolsHelper.getTargetLocal(mContext) == 3) {
                    languageMode = 1;
                }
                playTTS(view.getTag(R.id.list_item).toString(), languageMode);
            }
        }
    }

    private void playTTS(String content, int languageMode) {
        // Runs play and then playAudio on a new thread per tap, away from the UI thread; the speed
        // is the stored voicespeed, or 2 if it is unset.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToolsHelper.play(content, languageMode, SubTitleActivity.this);
                ToolsHelper.playAudio(SubTitleActivity.this, sharedPreferencesHelper.getInt("voicespeed", 2));
            }
        }).start();
    }
}
