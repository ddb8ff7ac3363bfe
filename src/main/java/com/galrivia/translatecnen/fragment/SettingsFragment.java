/*
 * Builds the settings screen. onCreateView inflates the layout, sends every row's clicks to
 * onClick, and restores the auto-voice checkbox, background colour, Chinese script label and
 * banner ad from the "data" preferences store. onClick dispatches by view id to helpers. Each
 * helper reads or flips one preference key ("auto", "index", "voicespeed" or "chinesefont") and
 * then refreshes the matching view, so stored state and on-screen state change together. The
 * activity captured in onAttach is the context for all preference, resource, dialog and ad work,
 * so these methods depend on onAttach having run first.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.translatecnen.MainActivity;
import com.galrivia.translatecnen.activity.HelpActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.AnimatedColorPickerDialog;
import com.galrivia.translatecnja.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    private static String TAG = "gucdxj";
    /**
     * Set in onAttach, which the framework calls before onCreateView; every other method reaches
     * resources and preferences through it.
     */
    private Activity mActivity;
    private ScrollView mScrollView;
    private TextView mChineseFontTV;
    private CheckBox mAutoVoice;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Holds the position last tapped in the voice speed dialog; it is reset to -1 each time the
     * dialog opens, so -1 means nothing was picked in that showing.
     */
    int yourChoice;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Puts arg in the arguments bundle under the key "agrs1", so it survives when the framework
     * re-creates the fragment.
     */
    public static SettingsFragment newInstance(String arg) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself.
        View v = inflater.inflate(R.layout.setting, container, false);
        RelativeLayout mShare = v.findViewById(R.id.share_layout);
        RelativeLayout mRate = v.findViewById(R.id.rate_layout);
        RelativeLayout mContact = v.findViewById(R.id.contact_layout);
        RelativeLayout mAbout = v.findViewById(R.id.about_layout);
        RelativeLayout mBackground = v.findViewById(R.id.set_bg_layout);
        RelativeLayout mUnit = v.findViewById(R.id.unit_layout);
        RelativeLayout mHelp = v.findViewById(R.id.help_layout);
        RelativeLayout mRemoveId = v.findViewById(R.id.remove_id_layout);
        RelativeLayout mVoice = v.findViewById(R.id.voice_speed_layout);
        RelativeLayout mChangeFont = v.findViewById(R.id.change_font_layout);

        adContainerView = v.findViewById(R.id.ad_view_container);

        mAutoVoice = v.findViewById(R.id.checkbox);
        mScrollView = v.findViewById(R.id.scroll_view);
        mChineseFontTV = v.findViewById(R.id.change_font_tv);

        mShare.setOnClickListener(this);
        mRate.setOnClickListener(this);
        mContact.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mBackground.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mRemoveId.setOnClickListener(this);
        mVoice.setOnClickListener(this);
        mChangeFont.setOnClickListener(this);

        // Created here rather than earlier because it needs mActivity; the click handlers reuse
        // this instance, so they only work after onCreateView has run.
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");

        //auto voice
        if(getAutoVoice().equals("on")){
            mAutoVoice.setChecked(true);
        } else {
            mAutoVoice.setChecked(false);
        }
        //voice speed
        mVoice.setVisibility(View.VISIBLE);

        // Reapplies the saved background; the colour picker makes the same call after it stores a
        // new colour.
        ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);

        //ad
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The AdView is attached to the container in both branches below; only visibility and
        // whether an ad is requested depend on the paid check.
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        // When ads are allowed, the banner loads and both the container and the remove-ads row are
        // shown; otherwise both are hidden, so the purchase entry point only appears while ads are
        // on.
        if(ToolsHelper.canOpenAD(sharedPreferencesHelper)){
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            mRemoveId.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        } else {
            mRemoveId.setVisibility(View.GONE);
            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");
        }

        // Sets the script label from the stored value without changing it, unlike
        // changeChineseFontSetting.
        setChineseFont();

        return v;
    }

    /**
     * The ad size must be set before loadAd, and the unit id was already set in onCreateView, so
     * this must run after both.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent units and truncates the result. For
        // example, 1080 px at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    /**
     * Dispatches on the clicked view's id. Every row listener set in onCreateView points here, and
     * an id not listed does nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.change_font_layout){
            changeChineseFontSetting();
        } else if(view.getId() == R.id.voice_speed_layout){
            showSingleChoiceDialog();
        } else if(view.getId() == R.id.remove_id_layout){
            Log.e(TAG, "remove click");
            launchPaid();
        } else if(view.getId() == R.id.share_layout){
            // Shares the app name followed by a space and a store page address built from this
            // app's package name.
            ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name),
                    mActivity.getResources().getString(R.string.app_name)
                            + " " + "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
        } else if(view.getId() == R.id.rate_layout){
            ToolsHelper.goToAppStore(mActivity.getApplicationContext(), mActivity.getPackageName());
        } else if(view.getId() == R.id.contact_layout){
            ToolsHelper.setEmailToUs(mActivity, mActivity.getResources().getString(R.string.app_name));
        } else if(view.getId() == R.id.about_layout){
            ToolsHelper.goToPrivacyPolicy(mActivity);
        } else if(view.getId() == R.id.unit_layout){
            // A tap anywhere on the row toggles the setting, and the checkbox is updated to match
            // the new stored value.
            setAutoVoiceView();
        } else if(view.getId() == R.id.set_bg_layout){
            setBgView();
        } else if(view.getId() == R.id.help_layout){
            Intent intent = new Intent(mActivity, HelpActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Starts the purchase flow through the billing manager held by MainActivity, passing this
     * fragment's activity.
     */
    public void launchPaid(){
        MainActivity.getBillingManager().initiatePurchaseFlow(mActivity);
    }

    /**
     * Offers a fixed set of ten colour values. A click stores the chosen colour first and then
     * reapplies the background, which reads it back from preferences, so the two calls must stay
     * in this order.
     */
    private void setBgView(){
        AnimatedColorPickerDialog.Builder builder = new AnimatedColorPickerDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.select_bg))
                .setColors(new int[]{-3351753, -12283425, -4311774, -16084159, -16728065, -16084159,
                        -14204789, -3316224, -11303285, -6283024})
                .setOnColorClickListener(new AnimatedColorPickerDialog.ColorClickListener() {
                    @Override
                    public void onColorClick(int color) {
                        setBackgroundIndex(color);
                        Log.e(TAG, "color=" + color);
                        ToolsHelper.setBackGround(mScrollView, sharedPreferencesHelper, mActivity);
                    }
                });

        AnimatedColorPickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Flips "auto" between "on" and "off"; any stored value other than "on" is treated as off and
     * becomes "on".
     */
    public void setAutoVoiceView(){
        if(getAutoVoice().equals("on")){
            setAutoVoice("off");
            mAutoVoice.setChecked(false);
        } else {
            setAutoVoice("on");
            mAutoVoice.setChecked(true);
        }
    }

    /**
     * Returns "on" when the key is absent.
     */
    public String getAutoVoice(){
        return sharedPreferencesHelper.getString("auto", "on");
    }

    public void setAutoVoice(String str){
        sharedPreferencesHelper.put("auto", str);
        return;
    }

    /**
     * Stores the colour value itself, not its position in the picker's list, even though the key
     * is named "index".
     */
    public void setBackgroundIndex(int color){
        sharedPreferencesHelper.put("index", color);
        return;
    }

    /**
     * Shows four speed options with the stored index pre-checked (default 2, the third option).
     * Tapping an option saves its 0-based position at once and closes the dialog, so there is no
     * separate confirm step.
     */
    private void showSingleChoiceDialog() {

        final String[] items = { mActivity.getResources().getString(R.string.voice_speed1),
                mActivity.getResources().getString(R.string.voice_speed2),
                mActivity.getResources().getString(R.string.voice_speed3),
                mActivity.getResources().getString(R.string.voice_speed4)};
        yourChoice = -1;
        int voice_speed = sharedPreferencesHelper.getInt("voicespeed", 2);
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(mActivity);
        singleChoiceDialog.setTitle(mActivity.getResources().getString(R.string.voice_speed_title));
        // Set the user-specified speed to be selected by default.

        // Set the item click listener
        singleChoiceDialog.setSingleChoiceItems(items, voice_speed,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                        sharedPreferencesHelper.put("voicespeed", which);
                        dialog.dismiss();
                    }
                });
        // This button only dismisses the dialog; the stored speed stays as it was.
        singleChoiceDialog.setPositiveButton(mActivity.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.show();
    }

    /**
     * Toggles the stored value between 1 and 2 and updates the label in the same step. A stored 1
     * shows the traditional label and saves 2; any other value shows the simplified label and
     * saves 1.
     */
    private void changeChineseFontSetting(){
        int index = sharedPreferencesHelper.getInt("chinesefont", 1);
        if(index == 1){
            mChineseFontTV.setText(mActivity.getResources().getString(R.string.traditional_chinese));
            sharedPreferencesHelper.putInt("chinesefont", 2);
        } else {
            mChineseFontTV.setText(mActivity.getResources().getString(R.string.simple_chinese));
            sharedPreferencesHelper.putInt("chinesefont", 1);
        }
    }

    /**
     * Only a stored 2 shows the traditional label; 1, the default and any other value show
     * simplified.
     */
    private void setChineseFont(){
        int index = sharedPreferencesHelper.getInt("chinesefont", 1);
        if(index == 2){
            mChineseFontTV.setText(mActivity.getResources().getString(R.string.traditional_chinese));
        } else {
            mChineseFontTV.setText(mActivity.getResources().getString(R.string.simple_chinese));
        }
    }
}
