/*
 * Shows a grid of eight category tiles with a toolbar, a search button and an optional banner ad.
 * onCreateView looks up the views and sets up the ad, while onResume rebuilds the tile titles,
 * adapter and listeners each time the fragment comes back. Tapping the last tile opens the
 * favorites screen. Tapping any other tile opens a title screen with that tile's cidID entry and
 * title. resIds, the title list and cidID are matched by position, so all three must keep the same
 * order and length.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galrivia.translatecnen.activity.FavoriteActivity;
import com.galrivia.translatecnen.activity.MainTitleActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.GridViewAdapter;
import com.galrivia.translatecnja.R;

public class SpeakingFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static String TAG = "gucdxj";

    /**
     * Captured in onAttach; used for resources, preferences, ads and launching screens.
     */
    private Activity mActivity;

    private GridView mGridView;
    private Toolbar mToolbar;
    //data source
    private int [] resIds = { R.drawable.ic_category_8,
            R.drawable.ic_category_4, R.drawable.ic_category_6, R.drawable.ic_category_2,
            R.drawable.ic_category_5, R.drawable.ic_category_3, R.drawable.ic_category_7, R.drawable.ic_category_9};
    /**
     * Category id sent as the "cid" extra for tile i. The last entry sits at position 7, which
     * onItemClick sends to favorites without reading this array.
     */
    private int[] cidID = {1, 52, 398, 537, 725, 921, 1028, 0};

    private SharedPreferencesHelper sharedPreferencesHelper;

    private AdView adView;
    private FrameLayout adContainerView;
    private ImageView mSearch;

    /**
     * Stores arg under "agrs1" in the arguments bundle so it survives re-creation.
     */
    public static SpeakingFragment newInstance(String arg) {
        SpeakingFragment fragment = new SpeakingFragment();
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

        View v = inflater.inflate(R.layout.activity_speaking_view, container, false);

        // Must come before the ad setup below, which adds the banner to the adContainerView found
        // here.
        findView(v);

        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");

        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(mActivity);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        // When ads are not allowed, the AdView stays attached but no ad is loaded, and its
        // container is hidden.
        if(ToolsHelper.canOpenAD(sharedPreferencesHelper)){
            loadBanner();
            adContainerView.setVisibility(View.VISIBLE);
            Log.e(TAG, "no paid");
        } else {
            adContainerView.setVisibility(View.GONE);
            Log.e(TAG, "paid");
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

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

    /**
     * Banner width in dp is the screen's pixel width divided by density, truncated. For example,
     * 720 px at density 2.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    private void findView(View v){
        mGridView = v.findViewById(R.id.gridd);
        mToolbar = v.findViewById(R.id.toolbar);

        adContainerView = v.findViewById(R.id.ad_view_container);
        mSearch = v.findViewById(R.id.search);
    }

    private void initData(){
        String[] titles = {mActivity.getResources().getString(R.string.grid_title1), mActivity.getResources().getString(R.string.grid_title2),
                mActivity.getResources().getString(R.string.grid_title3), mActivity.getResources().getString(R.string.grid_title4),
                mActivity.getResources().getString(R.string.grid_title5), mActivity.getResources().getString(R.string.grid_title6),
                mActivity.getResources().getString(R.string.grid_title7),
                mActivity.getResources().getString(R.string.favorite),
        };

        // The host must be an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);

        // A new adapter replaces the previous one on each resume.
        GridViewAdapter gridViewAdapter = new GridViewAdapter(resIds, titles, mActivity);
        mGridView.setAdapter(gridViewAdapter);
        mGridView.setOnItemClickListener(this);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsHelper.goToSearchActivity(mActivity);
            }
        });
    }

    /**
     * Rebuilds the same title list as initData so that titles[i] matches the tapped tile. Position
     * 7 opens FavoriteActivity. Any other position i opens MainTitleActivity with cidID[i] and
     * titles[i]; for example, position 1 sends cid 52 with the grid_title2 string.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String[] titles = {mActivity.getResources().getString(R.string.grid_title1), mActivity.getResources().getString(R.string.grid_title2),
                mActivity.getResources().getString(R.string.grid_title3), mActivity.getResources().getString(R.string.grid_title4),
                mActivity.getResources().getString(R.string.grid_title5), mActivity.getResources().getString(R.string.grid_title6),
                mActivity.getResources().getString(R.string.grid_title7),
                mActivity.getResources().getString(R.string.favorite),
        };
        if(i == 7){
            Intent intent = new Intent(mActivity, FavoriteActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, MainTitleActivity.class);
            intent.putExtra("cid", cidID[i]);
            intent.putExtra("title", titles[i]);
            mActivity.startActivity(intent);
        }
    }
}
