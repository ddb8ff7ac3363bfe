/*
 * Shows as a grid the records whose cid equals the "cid" extra (1 when absent), titled by the
 * "title" extra, and opens SubTitleActivity for a tapped cell. The cursor stays open for the
 * adapter and the click handler, and is closed with the database in onDestroy. A banner ad is
 * added at the bottom unless the remove-ads flag is set.
 */
package com.galrivia.translatecnen.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.MainTitleCursorAdapter;
import com.galrivia.translatecnja.R;

/**
 * The sub-categories of one phrasebook category: the records whose cid is the "cid" extra.
 * A tap opens SubTitleActivity with the sub-category's id and titles.
 */
public class MainTitleActivity extends AppCompatActivity {
    private SQLiteDatabase db;
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_title_view);
        Intent intent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.search).setOnClickListener(v -> ToolsHelper.goToSearchActivity(this));

        db = SQLiteDatabase.openOrCreateDatabase(getFilesDir().getAbsolutePath() + "/jadata.db3", null);
        mCursor = db.rawQuery("select * from records where cid = ?",
                new String[]{String.valueOf(intent.getIntExtra("cid", 1))});
        GridView gridView = findViewById(R.id.gridd);
        gridView.setAdapter(new MainTitleCursorAdapter(this, mCursor));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The click handler moves the shared cursor to the grid position so that it is on the
            // tapped row before its columns are read.
            mCursor.moveToPosition(position);
            Intent subTitle = new Intent(this, SubTitleActivity.class);
            subTitle.putExtra("id", mCursor.getInt(mCursor.getColumnIndex("_id")));
            // substring(2) drops the first two characters of each title, so "xyHello" is passed as
            // "Hello"; a value shorter than two characters throws StringIndexOutOfBoundsException.
            subTitle.putExtra("zh", mCursor.getString(mCursor.getColumnIndex("zh")).substring(2));
            subTitle.putExtra("ja", mCursor.getString(mCursor.getColumnIndex("ja")).substring(2));
            startActivity(subTitle);
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // A new helper over the "data" file supplies the remove-ads flag. Without ads, the empty
        // container is hidden so it takes no space.
        if (ToolsHelper.canOpenAD(new SharedPreferencesHelper(this, "data"))) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            // The adaptive banner needs a width in dp: the pixel width divided by the density. For
            // example, 1080 px at density 2.75 gives 392 dp after truncation.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
            adContainerView.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        mCursor.close();
        db.close();
        super.onDestroy();
    }
}
