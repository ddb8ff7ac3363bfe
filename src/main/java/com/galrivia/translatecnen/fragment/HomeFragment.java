/*
 * A two-language translation screen: text typed into the source field, or captured by speech
 * recognition, is sent by translateStr on a worker thread, and mhandler applies the result on the
 * main thread. Depending on settings, mhandler then voices the result, refreshes the result icons,
 * stores a history record and may show an interstitial ad. The static mSwapValue holds the
 * direction for every instance; it is loaded from the "swap" preference and toggled by
 * swapLanguage. Setup order matters: onAttach supplies mActivity, onCreateView binds views and
 * preferences, and onResume reloads the ads and view state each time. The static strings
 * mSaveValueSource and mSaveValueTarget carry field text across fragment re-creation until
 * deleteValue clears them.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.http.Google;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnja.R;

import java.io.IOException;
import java.util.ArrayList;

import taobe.tec.jcc.JChineseConvertor;

/**
 * One onClick dispatches every button by view id, and the TextWatcher methods are registered only
 * on the source field, so they react to source edits alone.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, TextWatcher {

    /**
     * Set in onAttach and used as the Context for services, toasts, ads and preferences, so it
     * must be set before onCreateView runs.
     */
    private Activity mActivity;
    private TextView mSourceCountry;
    private TextView mTargetCountry;
    private TextView mSwapCountry;
    private EditText mSourceText;
    private TextView mTargetText;
    private ImageView mSourcePaste;
    private ImageView mSourceSpeaker;
    private ImageView mSourceVoice;
    private ImageView mDeleteText;
    private FloatingActionButton mTranslateButton;
    private FrameLayout adContainerView;
    private AdView adView;
    private ImageView mTargetPaste;
    private ImageView mTargetShare;
    private ImageView mTargetSpeaker;
    private ImageView mTargetVoice;
    private LinearLayout mLinearLayoutBg;

    /**
     * Locale tags passed to the speech recognizer as both EXTRA_LANGUAGE and
     * EXTRA_LANGUAGE_PREFERENCE.
     */
    private static final String mJapaneseLocal = "ja-JP";
    private static final String mChineseLocal = "zh-CN";
    /**
     * Request codes that onActivityResult matches to decide which field receives recognized
     * speech.
     */
    private static final int RESULT_SPEECH_SOURCE = 1;
    private static final int RESULT_SPEECH_TARGET = 2;
    /**
     * Static, so every instance and the worker threads read the same direction; 1 is the default
     * when the "swap" preference is unset, and swapLanguage flips it between 1 and 0.
     */
    private static int mSwapValue = 1;
    private TextToSpeech textToSpeech;

    private static String TAG = "gucdxj";
    /**
     * Null until a load succeeds, and reset to null once the ad is shown or the load fails, so
     * each loaded ad is shown at most once until the next resume loads another.
     */
    private InterstitialAd mInterstitialAd;
    private MyApplication instance;

    /**
     * Replaced on each showLoadingView call; dismissed by mhandler and, if set, by playTTS.
     */
    private KyLoadingBuilder mLoadingView;
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Stores the argument in the arguments bundle under the key "agrs1".
     */
    public static HomeFragment newInstance(String str) {

        HomeFragment fragment = new HomeFragment();
        //将传进来的值放进bundle中
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", str);
        //最后保存进fragment中，使用getArgument（）方法去取
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Keeps the activity reference before any view is created, since findView's later callers all
     * use mActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView must run before setListener and initView, which use the bound views, and
        // initData must run before initView because setBackGround reads sharedPreferencesHelper.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        findView(view);
        setListener();
        initData();
        initView();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on each resume so the labels, background and result icons reflect any
        // preference changes made while paused.
        initView();
        // The completion listener is empty, so the ad loads below start without waiting for
        // initialization to finish.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This request serves only the interstitial load; loadBanner builds its own request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(mActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Registered once per loaded ad, so its callbacks track that ad's
                        // full-screen lifecycle only.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            // Clearing the reference here makes mhandler's null check skip showing
                            // until a later resume loads a new ad.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        Log.i(TAG, "onAdLoaded");
                    }

                    // On failure the reference stays null, so mhandler only logs that the ad was
                    // not ready.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


        // The banner view is created and added to the container on every resume, in place of
        // the one of the last resume.
        if (adView != null) {
            // The previous banner is removed and destroyed before a new one is added, so the
            // container holds one banner at a time.
            adContainerView.removeView(adView);
            adView.destroy();
        }
        // Relies on adContainerView having been bound by findView in onCreateView.
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);

        // The banner is always created and attached, but an ad is loaded only when canOpenAD
        // allows it; otherwise the container is hidden with GONE, which also frees its space.
        if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            Log.e("gucdxj","no paid");
        }else {
            adContainerView.setVisibility(View.GONE);
            Log.e("gucdxj","paid");
        }
    }



    /**
     * Only non-empty fields are copied, so an empty field leaves the earlier saved value in place.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSourceText.getText().length() > 0) {
            mSaveValueSource = mSourceText.getText().toString();
        }

        if (mTargetText.getText().length() > 0) {
            mSaveValueTarget = mTargetText.getText().toString();
        }

    }

    /**
     * Static so code without an instance can clear the saved text; resetting to "" stops
     * onActivityCreated from restoring it.
     */
    public static void deleteValue() {
        if (null != mSaveValueSource && mSaveValueSource.length() > 0) {
            mSaveValueSource = "";
        }
        if (null != mSaveValueTarget && mSaveValueTarget.length() > 0) {
            mSaveValueTarget = "";
        }
    }

    /**
     * Runs after onCreateView, so both fields exist; saved strings that are null or empty are
     * skipped and the fields keep their current content.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != mSaveValueSource && mSaveValueSource.length() > 0) {
            mSourceText.setText(mSaveValueSource);
        }
        if (null != mSaveValueTarget && mSaveValueTarget.length() > 0) {
            mTargetText.setText(mSaveValueTarget);
        }
    }

    /**
     * Sizes the banner before loading it, using the width computed by getAdSize.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 px at density 2.75 gives 392.7, passed on as 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }


    private void findView(View view) {
        mSourceCountry = view.findViewById(R.id.tv_sourcelan);
        mTargetCountry = view.findViewById(R.id.tv_targetlan);
        mSwapCountry = view.findViewById(R.id.btn_swap);
        mSourceText = view.findViewById(R.id.txtBox_sentence);
        mTargetText = view.findViewById(R.id.tv_translation);
        mSourcePaste = view.findViewById(R.id.btn_paste);
        mSourceSpeaker = view.findViewById(R.id.btn_mic);
        mSourceVoice = view.findViewById(R.id.btn_speak_word);
        mDeleteText = view.findViewById(R.id.btn_clear);
        mTranslateButton = view.findViewById(R.id.btn_translate);
        adContainerView = view.findViewById(R.id.ad_view_container);
        mTargetPaste = view.findViewById(R.id.btn_copy);
        mTargetShare = view.findViewById(R.id.btn_share);
        mTargetSpeaker = view.findViewById(R.id.btn_speak_target);
        mTargetVoice = view.findViewById(R.id.btn_speak_translation);
        mLinearLayoutBg = view.findViewById(R.id.line_bg);
    }

    private void setListener() {
        mSwapCountry.setOnClickListener(this);
        mSourcePaste.setOnClickListener(this);
        mSourceSpeaker.setOnClickListener(this);
        mSourceVoice.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
        mTranslateButton.setOnClickListener(this);
        mTargetPaste.setOnClickListener(this);
        mTargetShare.setOnClickListener(this);
        mTargetSpeaker.setOnClickListener(this);
        mTargetVoice.setOnClickListener(this);
        mSourceText.addTextChangedListener(this);

    }


    /**
     * btn_paste copies the non-empty source text to the clipboard and btn_copy does the same for
     * the result; an empty field leaves the clipboard unchanged.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_swap) {
            swapLanguage();
        } else if (view.getId() == R.id.btn_paste) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!mSourceText.getText().toString().equals("")) {
                clipboard.setText(mSourceText.getText().toString());
            }
        } else if (view.getId() == R.id.btn_mic) {
            speakSource();
        } else if (view.getId() == R.id.btn_speak_word) {
            // The source side uses code 1 when mSwapValue is 1 and code 2 otherwise; the result
            // side uses the opposite code, so each side keeps its own language whichever direction
            // is set.
            if (mSwapValue == 1) {
                playTTS(mSourceText.getText().toString(),1);
            } else {
                playTTS(mSourceText.getText().toString(),2);
            }

        } else if (view.getId() == R.id.btn_clear) {
            // Clearing the source fires onTextChanged, which hides the clear and speak icons;
            // updateTargetView then hides the result icons because the target is empty.
            ToolsHelper.deleteEditTextStr(mSourceText);
            ToolsHelper.deleteTextViewStr(mTargetText);
            updateTargetView();
        } else if (view.getId() == R.id.btn_translate) {
            translateStr(true);
        } else if (view.getId() == R.id.btn_copy) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!mTargetText.getText().toString().equals("")) {
                clipboard.setText(mTargetText.getText().toString());
            }
        } else if (view.getId() == R.id.btn_share) {
            ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mTargetText.getText().toString());
        } else if (view.getId() == R.id.btn_speak_target) {
            speakTarget();
        } else if (view.getId() == R.id.btn_speak_translation) {
            if (mSwapValue == 1) {
                playTTS(mTargetText.getText().toString(),2);
            } else {
                playTTS(mTargetText.getText().toString(),1);
            }
        }
    }

    /**
     * Returns false and shows a toast only when ToolsHelper reports no connection; callers return
     * early on false.
     */
    private boolean checkNetwork(Activity mActivity) {
        if (!ToolsHelper.isNetworkConnected(mActivity) && null != mActivity) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.network_not_connect), Toast.LENGTH_SHORT).show();

            return false;
        }
        return true;
    }

    /**
     * Handler() with no Looper binds to the thread that creates the fragment, the main thread, so
     * these cases may touch views even though translation runs on a worker thread. TRANSLATE writes
     * the result into the target field, TRANSLATE_TARGET into the source field, and FAIL only
     * reports failure.
     */
    private Handler mhandler = new Handler() {
        // TRANSLATE and TRANSLATE_TARGET share the same tail: voicing, refreshing the icons,
        // storing the history record and counting toward the interstitial.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Google.TRANSLATE:
                    mLoadingView.dismiss();
                    // Only for direction 0 with the traditional-Chinese setting on, the result is
                    // converted by s2t before display; if s2t throws IOException, the unconverted
                    // result is shown instead.
                    if (mSwapValue==0&&ToolsHelper.isTraditionalChinse(mActivity)) {
                        try {
                            mTargetText.setText(JChineseConvertor.getInstance().s2t(msg.getData().getString("result")));
                        } catch (IOException e) {
                            mTargetText.setText(msg.getData().getString("result"));
                        }
                    }else {
                        mTargetText.setText(msg.getData().getString("result"));
                    }
                    Log.e(TAG, "TRANSLATE=" + msg.getData().getString("result"));
                    Log.e(TAG,"mSwapValue="+mSwapValue);
                    // Voices the result with the result-side code: 2 when mSwapValue is 1, and 1
                    // otherwise.
                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        if (mSwapValue == 1) {
                            playTTS(msg.getData().getString("result"),2);
                        } else {
                            playTTS(msg.getData().getString("result"),1);
                        }
                    }

                    // set target icon visible
                    updateTargetView();

                    // Runs after setText so the stored record contains the new result; it is
                    // skipped when either field is empty.
                    addTranslatedData();

                    // The counter starts at 1 when unset and is incremented after every success,
                    // whether or not an ad shows. The first translation reads 1 and stores 2, and
                    // the third reads 3, which divides by 3 and triggers the ad check. Later
                    // triggers come at 6, 9 and so on.
                    int showCount = sharedPreferencesHelper.getInt("showcount",1);
                    Log.e(TAG,"shoucount="+showCount);

                    if (showCount % 3 == 0) {
                        if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            Log.e(TAG,"弹插屏");
                        } else {
                            Log.e(TAG,"不弹插屏");
                        }
                    }

                    sharedPreferencesHelper.putInt("showcount",showCount+1);
                    break;
                    // The result goes into the source field, with the cursor placed after its last
                    // character.
                    case Google.TRANSLATE_TARGET:
                    mLoadingView.dismiss();
                    mSourceText.setText(msg.getData().getString("result"));
                    mSourceText.setSelection(msg.getData().getString("result").length());
                    Log.e(TAG, "TRANSLATE_TARGET=" + msg.getData().getString("result"));
                    updateTargetView();
                    if (ToolsHelper.autoVoiceIsOn(sharedPreferencesHelper)) {
                        // The TRANSLATE_TARGET result lands in the source field, so it is voiced
                        // with the source-side code, the reverse of TRANSLATE.
                        if (mSwapValue == 1) {
                            playTTS(msg.getData().getString("result"),1);
                        } else {
                            playTTS(msg.getData().getString("result"),2);
                        }
                    }

                    addTranslatedData();

                        // Reuses showCount declared in case TRANSLATE, since all switch cases share one
                        // scope. Moving that declaration into a block breaks this case.
                        showCount = sharedPreferencesHelper.getInt("showcount",1);
                    // The counter is shared with TRANSLATE, so translations in both directions
                    // advance the same third-time ad schedule.
                    Log.e(TAG,"shoucount="+showCount);

                    if (showCount % 3 == 0) {
                        if (ToolsHelper.canOpenAD(sharedPreferencesHelper)) {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(mActivity);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            Log.e(TAG,"弹插屏");
                        } else {
                            Log.e(TAG,"不弹插屏");
                        }
                    }




                    sharedPreferencesHelper.putInt("showcount",showCount+1);
                    break;
                // Only dismisses the loading view and shows a toast; both fields keep their text.
                case Google.FAIL:
                    mLoadingView.dismiss();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_fail), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Static, so the text outlives this fragment instance; it is written in onSaveInstanceState
     * and read in onActivityCreated.
     */
    private static String mSaveValueSource;
    private static String mSaveValueTarget;


    /**
     * fromSource picks which field is sent: true sends the source text, false sends the result
     * text.
     */
    private void translateStr(boolean fromSource) {
        if (!checkNetwork(mActivity)) {
            return;
        }
        // Aborts when the field that would be sent is empty.
        if (TextUtils.isEmpty(fromSource ? mSourceText.getText() : mTargetText.getText())) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_str_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // show loading view
        showLoadingView();

        hideKeyboardFromFragment(mActivity,mTargetText);
        hideKeyboardFromFragment(mActivity,mSourceText);

        // mhandler and the current mSwapValue go to Google.translate along with the text, and the
        // result is expected back on the main thread through mhandler's cases.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "start");
                if (fromSource) {
                    Google.translate(mSourceText.getText().toString(), mhandler, mSwapValue, fromSource);
                }else {
                    Google.translate(mTargetText.getText().toString(), mhandler, mSwapValue, fromSource);
                }
            }
        }).start();
    }

    /**
     * Direction 1 labels the source chinese and the target english; any other value reverses them.
     */
    private void initView() {
        if (mSwapValue == 1) {
            mSourceCountry.setText(R.string.chinese);
            mTargetCountry.setText(R.string.english);
        } else {
            mSourceCountry.setText(R.string.english);
            mTargetCountry.setText(R.string.chinese);
        }

        // The layout background is chosen by ToolsHelper from the stored preferences.
        ToolsHelper.setBackGround(mLinearLayoutBg,sharedPreferencesHelper,mActivity);

        updateTargetView();
    }


    /**
     * Loads the direction from the "data" preferences file, so a first run with no stored "swap"
     * starts at 1; this also sets instance, which addTranslatedData needs.
     */
    private void initData() {
        instance = MyApplication.getInstances();
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        mSwapValue = sharedPreferencesHelper.getInt("swap", 1);
    }

    /**
     * Flips the direction, relabels both sides and persists the new value; the text in both fields
     * is left unchanged.
     */
    private void swapLanguage() {

        if (mSwapValue == 1) {
            mSwapValue = 0;
            mSourceCountry.setText(R.string.english);
            mTargetCountry.setText(R.string.chinese);
            sharedPreferencesHelper.put("swap", 0);
        } else {
            mSwapValue = 1;
            mSourceCountry.setText(R.string.chinese);
            mTargetCountry.setText(R.string.english);
            sharedPreferencesHelper.put("swap", 1);
        }

    }

    /**
     * Speech input for the source side. With mSwapValue 1 it uses mChineseLocal, otherwise
     * mJapaneseLocal. It needs the network, like translation.
     */
    private void speakSource() {

        if (!checkNetwork(mActivity)) {
            return;
        }

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        String lan;
        if (mSwapValue == 1) {
            lan = mChineseLocal;
        } else {
            lan = mJapaneseLocal;
        }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Only one result is requested, and onActivityResult reads only text.get(0).
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lan);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lan);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {
            // If no activity can handle speech recognition, ActivityNotFoundException is caught
            // and a toast is shown instead.
            startActivityForResult(intent, RESULT_SPEECH_SOURCE);

        } catch (ActivityNotFoundException a) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors speakSource for the result side: mChineseLocal when mSwapValue is 0, otherwise
     * mJapaneseLocal, and the reply is routed by RESULT_SPEECH_TARGET.
     */
    private void speakTarget() {


        if (!checkNetwork(mActivity)) {
            return;
        }

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        String lan;
        if (mSwapValue == 0) {
            lan = mChineseLocal;
        } else {
            lan = mJapaneseLocal;
        }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lan);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lan);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try {
            startActivityForResult(intent, RESULT_SPEECH_TARGET);

        } catch (ActivityNotFoundException a) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A canceled result or null data is ignored. Recognized source speech fills the source field
     * and translates forward; recognized result-side speech fills the result field and calls
     * translateStr(false) to send that text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"requestCode=="+requestCode);

        switch (requestCode) {
            case RESULT_SPEECH_SOURCE: {
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) != null && !text.get(0).isEmpty()) {
                        mSourceText.setText(text.get(0));
                        mSourceText.setSelection(text.get(0).length());
                        translateStr(true);
                    }
                }
                break;
            }

            case RESULT_SPEECH_TARGET: {
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.get(0) != null && !text.get(0).isEmpty()) {
                        mTargetText.setText(text.get(0));
                        translateStr(false);
                    }
                }
                break;
            }
        }

    }

    /**
     * Stores nothing unless both fields have text. The language codes follow mSwapValue: 1 gives
     * source 1 and target 2, and 0 reverses them, matching the codes playTTS uses for each side.
     */
    private void addTranslatedData() {
        if (!(mSourceText.getText().toString().equals("") || mTargetText.getText().toString().equals(""))) {
            int source, target;
            if (mSwapValue == 1) {
                source = 1;
                target = 2;
            } else {
                source = 2;
                target = 1;
            }

            TranslatedData data = new TranslatedData(null, source, mSourceText.getText().toString(), target, mTargetText.getText().toString());
            // instance comes from initData, so this works only after onCreateView has run.
            instance.getTranslatedDataDao().insert(data);

        }

    }

    /**
     * A new builder is created on every call and replaces the previous reference, so later dismiss
     * calls reach only the newest one.
     */
    public void showLoadingView() {
        mLoadingView = new KyLoadingBuilder(mActivity);
        mLoadingView.setIcon(R.drawable.pic_loading);
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        mLoadingView.show();
    }

    /**
     * Playback runs on its own thread: ToolsHelper.play receives the text and language code, then
     * playAudio runs at the "voicespeed" preference, which defaults to 2.
     */
    private void playTTS(String str,int num) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ToolsHelper.play(str,num,mActivity);
                if (mLoadingView != null) {
                    mLoadingView.dismiss();
                }
                ToolsHelper.playAudio(mActivity,sharedPreferencesHelper.getInt("voicespeed",2));
            }
        }).start();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * An empty source hides the clear and speak icons, and any text shows them; the result icons
     * are refreshed too.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
            mDeleteText.setVisibility(View.INVISIBLE);
            mSourceVoice.setVisibility(View.INVISIBLE);
        } else {
            mDeleteText.setVisibility(View.VISIBLE);
            mSourceVoice.setVisibility(View.VISIBLE);
        }

        updateTargetView();
    }

    /**
     * Share, speak and copy icons for the result appear only when the result has text; INVISIBLE
     * keeps their layout space so nothing shifts.
     */
    private void updateTargetView() {
        if (mTargetText.getText().toString().length() > 0) {
            mTargetShare.setVisibility(View.VISIBLE);
            mTargetVoice.setVisibility(View.VISIBLE);
            mTargetPaste.setVisibility(View.VISIBLE);
        } else {
            mTargetShare.setVisibility(View.INVISIBLE);
            mTargetVoice.setVisibility(View.INVISIBLE);
            mTargetPaste.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Hides the soft keyboard using the window token of the given view; translateStr calls it for
     * both fields.
     */
    public void hideKeyboardFromFragment(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
