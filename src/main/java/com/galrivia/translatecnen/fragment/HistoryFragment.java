/*
 * Shows the saved translation history as a list backed by a database cursor over the
 * translated-data table. When the stored preferences allow it, an adaptive banner ad appears below
 * the list. onCreateView binds the views, creates the ad view and decides whether to load a
 * banner. Each onResume then rebuilds the cursor and adapter, switches between the empty-state and
 * content layouts, and attaches the delete-all listener again. Row buttons call back into click,
 * which reads text, language flags and ids from the clicked view's tags to speak, copy or delete
 * an entry. mCursor is shared by the list, the empty-state check and both delete paths.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.gen.TranslatedDataDao;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnen.view.SelfDialog;
import com.galrivia.translatecnen.view.TranslateCursorAdapter;
import com.galrivia.translatecnja.R;

/**
 * 翻译历史记录界面
 */
public class HistoryFragment extends Fragment implements TranslateCursorAdapter.CallBack {
        private ListView mTranslateDataListView;//查询结果列表
        private TextToSpeech textToSpeech;//翻译语音播放器
        private static final String mJapaneseLocal = "ja"; //日语语言环境
        /**
         * Static and final, so it is computed once when the class is initialized, from the
         * application context rather than from the attached activity.
         */
        private static final String mChineseLocal = ToolsHelper.getChineseType(MyApplication.getContext());//中文语言环境
        /**
         * Set in onAttach and read by onCreateView, getAdSize, the dialogs, the clipboard code and
         * the speech thread, so those calls rely on the fragment having been attached.
         */
        private Activity mActivity;//父类activity
        private KyLoadingBuilder mLoadingView;
        private Context mContext;
        private TranslateCursorAdapter cursorAdapter;
        private RelativeLayout mHistoryNull;
        private LinearLayout mHistoryLayout;
        private ImageView mDeleteAll;
        private SelfDialog selfDialog;
        private MyApplication instance;
        private Cursor mCursor;
        private FrameLayout adContainerView;
        private AdView adView;
        private static String TAG = "gucdxj";
        /**
         * Opened over the "data" preferences in onCreateView. The speech thread also reads
         * "voicespeed" from it later.
         */
        private SharedPreferencesHelper sharedPreferencesHelper;

        /**
         * Stores the given string in the fragment's arguments under the "agrs1" key, so Android
         * can recreate the fragment with the same arguments.
         */
        public static HistoryFragment newInstance(String s) {
                HistoryFragment fragment = new HistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("agrs1", s);
                fragment.setArguments(bundle);
                return fragment;
        }
        @Override
        public void onAttach(Activity activity) {
                super.onAttach(activity);
                this.mActivity = activity;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.fragment_history, container, false);
                findView(view);
                // Must be created before canOpenAD reads it below.
                sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");

                // 初始化AD
                MobileAds.initialize(
                        mActivity,
                        new OnInitializationCompleteListener() {
                                @Override
                                public void onInitializationComplete(InitializationStatus initializationStatus) {}
                        });

                // 创建AdView
                adView = new AdView(mActivity);
                adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                adContainerView.addView(adView);

                // When canOpenAD allows ads from the stored preferences, a banner is loaded and
                // shown. Otherwise the container is set to GONE so it takes no layout space.
                if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {
                        loadBanner();
                        adContainerView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "no paid");
                } else {
                        adContainerView.setVisibility(View.GONE);
                        Log.e(TAG, "paid");
                }

                return view;

        }

        /** 加载广告 */
        private void loadBanner() {
                // 创建广告请求
                AdRequest adRequest = new AdRequest.Builder().build();

                // The size is set before loadAd is called, so the request uses it.
                AdSize adSize = getAdSize();
                // 设置广告大小
                adView.setAdSize(adSize);

                // 加载广告
                adView.loadAd(adRequest);
        }

        private AdSize getAdSize() {
                // 确定广告的宽度，并将其用于计算自适应广告的大小
                Display display = mActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Converts the screen width from pixels to density-independent pixels. For
                // example, 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
                int adWidth = (int) (widthPixels / density);
                // The width spans the whole screen, and the SDK picks a matching height for the
                // current orientation.
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
        }

        @Override
        public void onResume() {
                super.onResume();
                // Order matters here. initData must create the cursor before initView requeries it
                // and reads its count. setListener replaces the delete-all listener on every
                // resume.
                initData();
                initView();
                setListener();
        }
        private void findView(View view) {
                mTranslateDataListView = view.findViewById(R.id.result_list_view);
                mHistoryNull = view.findViewById(R.id.historyEmpty);
                mHistoryLayout = view.findViewById(R.id.historyContent);
                mDeleteAll = view.findViewById(R.id.delete_all);
                adContainerView = view.findViewById(R.id.ad_view_container);
        }
        private void initData() {
                instance = MyApplication.getInstances();
                // The cursor is stored in mCursor so that initView and the delete handlers can
                // requery it. Ordering by Id descending lists the newest translations first. A new
                // cursor and adapter are created on every resume, and the cursor of the last one is
                // closed.
                if (mCursor != null) {
                        mCursor.close();
                }
                // Passing null for the selection, grouping and having clauses returns every row of
                // the table.
                mCursor = instance.getDb().query(instance.getTranslatedDataDao().getTablename(), instance.getTranslatedDataDao().getAllColumns(), null, null, null, null, TranslatedDataDao.Properties.Id.columnName+ " desc");
                // The fragment passes itself as the adapter's CallBack, so row button taps arrive
                // in click below.
                TranslateCursorAdapter adapter = new TranslateCursorAdapter(mActivity.getBaseContext(), mCursor, this);
                mTranslateDataListView.setAdapter(adapter);
        }
        private void setListener() {
                mDeleteAll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                // A fresh dialog is built on each tap, with its title, message and
                                // button labels taken from string resources.
                                selfDialog = new SelfDialog(mActivity);
                                selfDialog.setTitle(mActivity.getResources().getString(R.string.delete_all));

                                selfDialog.setMessage(mActivity.getResources().getString(R.string.delete_all_sure));
                                selfDialog.setYesOnclickListener(mActivity.getResources().getString(R.string.yes), new SelfDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                                // Yes deletes every row through the DAO and
                                                // requeries so the list empties. initView then finds
                                                // a count of zero and shows the empty-state layout.
                                                // With a null cursor nothing is deleted, but the
                                                // view is still refreshed and the dialog closed.
                                                if(mCursor != null) {
                                                        instance.getTranslatedDataDao().deleteAll();
                                                        mCursor.requery();
                                                }
                                                initView();
                                                selfDialog.dismiss();
                                        }
                                });
                                selfDialog.setNoOnclickListener(mActivity.getResources().getString(R.string.no), new SelfDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                                // No only closes the dialog and leaves the history
                                                // untouched.
                                                selfDialog.dismiss();
                                        }
                                });
                                selfDialog.show();
                        }
                });
        }
        private void initView() {
                if(mCursor != null){
                        // Reruns the cursor's query so that its count and the list reflect rows
                        // added or deleted since the last query.
                        mCursor.requery();
                }
                // Only a non-null cursor with zero rows shows the empty layout; a null cursor
                // falls through to showing the content layout.
                if(mCursor != null && mCursor.getCount() == 0){
                        mHistoryNull.setVisibility(View.VISIBLE);
                        mHistoryLayout.setVisibility(View.GONE);
                }else{
                        mHistoryNull.setVisibility(View.GONE);
                        mHistoryLayout.setVisibility(View.VISIBLE);
                }
        }
        @Override
        public void click(View v) {
                // The row id is the view's default tag and is used only by the delete branch. The
                // cast requires that tag to be a Long or null.
                Long id = (Long) v.getTag();
                // toSound2 and toCopy2 act on the tag_first text, while toSound and toCopy act on
                // the tag_second text. A speak branch does nothing unless both the text tag and
                // its matching language flag tag are present.
                if(v.getId() == R.id.toSound2){
                        if(v.getTag(R.id.tag_first)!=null && v.getTag(R.id.source_flag) != null){
                                playTTS(v.getTag(R.id.tag_first).toString(), (Integer) v.getTag(R.id.source_flag));
                        }
                }else if(v.getId() == R.id.toSound){
                        if(v.getTag(R.id.tag_second)!=null && v.getTag(R.id.target_flag) != null){
                                playTTS(v.getTag(R.id.tag_second).toString(), (Integer) v.getTag(R.id.target_flag));
                        }
                }else if(v.getId() == R.id.toCopy2){
                        // setText replaces whatever is on the clipboard with the tagged text;
                        // nothing is copied when that tag is missing.
                        ClipboardManager systemService = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if(v.getTag(R.id.tag_first)!=null){
                                systemService.setText(v.getTag(R.id.tag_first).toString());
                        }
                }else if(v.getId() == R.id.toCopy){
                        ClipboardManager systemService = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if(v.getTag(R.id.tag_second)!=null){
                                systemService.setText(v.getTag(R.id.tag_second).toString());
                        }
                }else if(v.getId() == R.id.todelete){
                        // Removes the one row by primary key, then initView requeries so the row
                        // disappears. If it was the last row, the empty layout is shown.
                        instance.getTranslatedDataDao().deleteByKey(id);
                        initView();
                }
        }
        /**
         * Each tap starts a new background thread, which keeps these calls off the UI thread. On
         * that thread, play receives the text and language flag, and then playAudio runs with the
         * stored "voicespeed" value, which defaults to 2 when unset.
         */
        private void playTTS(final String content, final int flag){
                new Thread(
                        new Runnable() {
                                @Override
                                public void run() {
                                        ToolsHelper.play(content, flag,mActivity);
                                        ToolsHelper.playAudio(mActivity,sharedPreferencesHelper.getInt("voicespeed", 2));
                                }
                        }
                ).start();
        }

}
