/*
 * Runs a four-tab screen in which each tab is a fragment placed in the container R.id.tb. onCreate
 * loads the layout, binds the views and click listeners, opens the "data" preferences store, shows
 * the home fragment, copies a database asset into internal storage if it is not there yet, and
 * opens a billing connection that onDestroy closes. The preference keys "time" and "rate" link
 * onResume, the back key and the rate dialog. The first stored time starts a ten-minute clock, and
 * once it has run out, a back press while "rate" is still 0 shows the rating dialog instead of
 * closing the screen.
 */
package com.galrivia.translatecnen;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrivia.translatecnen.fragment.HistoryFragment;
import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.galrivia.translatecnen.fragment.SpeakingFragment;
import com.galrivia.translatecnen.tools.BillingManager;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.RateDialog;
import com.galrivia.translatecnja.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "MainActivity";
    private LinearLayout mHome;
    private LinearLayout mSpeaking;
    private LinearLayout mResult;
    private LinearLayout mSettings;

    private TextView mHomeText;
    private TextView mLogText;
    private TextView mSpeakingText;
    private TextView mSettingsText;

    private ImageView mHomeImage;
    private ImageView mLogImage;
    private ImageView mSpeakingImage;
    private ImageView mSettingsImage;

    //Fragment
    private HomeFragment mHomeFragment;
    private HistoryFragment mHistoryFragment;
    private SettingsFragment mSettingsFragment;
    private SpeakingFragment mSpeakingFragment;
    private RateDialog mExitDialog;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private Context mContext;
    /**
     * Static, so it can be reached without an activity reference through getBillingManager. It
     * holds the manager made by the latest onCreate and is null before the first one.
     */
    public static BillingManager billingManager;
    public static BillingManager getBillingManager(){
        return billingManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it. initView must
        // run before initEvents and setDefaultFragment, which use the fields it fills.
        setContentView(R.layout.activity_main);
        initView();
        initEvents();
        // Built in onCreate, so it exists before onResume calls setFirstUsedTime, which reads it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
        mContext = this;
        setDefaultFragment();
        copyData();

        // The connection opened here is ended in onDestroy.
        billingManager=new BillingManager(this);
        billingManager.startConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirstUsedTime();
    }

    //获取当前时间作为第一次使用的时间
    private void setFirstUsedTime() {
        // A result equal to the default 1 means no time has been stored yet. Only that case writes
        // the current time in epoch seconds, so later resumes keep the first value.
        if (sharedPreferencesHelper.getLong("time", 1) == 1) {
            long currentTime = System.currentTimeMillis() / 1000;
            sharedPreferencesHelper.putLong("time",currentTime);
        }
    }

    //判断使用app的时间是否超过10分钟，超过返回true，未超过返回false
    private boolean isUsedMoreThanTenMinutes() {
        // Both values are epoch seconds. For example, a start of 1000 and a now of 1600 give 600
        // >= 600, which is true. If no time was stored, startTime is 1, the difference is huge and
        // the result is true.
        long currentTime = System.currentTimeMillis() / 1000;
        long startTime = sharedPreferencesHelper.getLong("time", 1);
        return currentTime - startTime >= 10 * 60;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back either shows the rating dialog, when "rate" is 0 and ten minutes have passed, or
        // clears HomeFragment's value and finishes. The method returns false for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断应用是否提示过评价、所处状态
            if (sharedPreferencesHelper.getInt("rate", 0) == 0 && isUsedMoreThanTenMinutes()) {
                createdialog();
            } else {
                // Only this path calls deleteValue. Both dialog buttons finish without calling it.
                HomeFragment.deleteValue();
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each tab layout maps to an index for selectTab: home 0, speaking 1, result 2, settings
        // 3. Any other view is ignored.
        if (v.getId() == R.id.home_page) {
            selectTab(0);
        } else if (v.getId() == R.id.speaking_page) {
            selectTab(1);
        } else if (v.getId() == R.id.result_page) {
            selectTab(2);
        } else if (v.getId() == R.id.settings_page) {
            selectTab(3);
        }
    }

    private void createdialog() {
        // A new dialog is built on each call. The button listeners below reach it through the
        // mExitDialog field, so the field must be set before show.
        mExitDialog = new RateDialog(this, sharedPreferencesHelper);
        mExitDialog.setYesOnclickListener(getResources().getString(R.string.rate_rate_yes),
                new RateDialog.onYesOnclickListener(){
                    @Override
                    public void onYesClick() {
                        mExitDialog.dismiss();
                        // Only "yes" stores rate=1, which stops the dialog for good. "No" leaves
                        // 0, so a later back press asks again.
                        sharedPreferencesHelper.putInt("rate", 1);
                        finish();
                        // The application context is passed here, not the activity that has just
                        // been told to finish.
                        ToolsHelper.goToAppStore(getApplicationContext(), MainActivity.this.getPackageName());
                    }
                });
        mExitDialog.setNoOnclickListener(getResources().getString(R.string.dlg_cancel),
                new RateDialog.onNoOnclickListener(){
                    @Override
                    public void onNoClick() {
                        mExitDialog.dismiss();
                        finish();
                    }
                });
        mExitDialog.show();
    }

    // 设置默认的Fragment
    private void setDefaultFragment() {
        // This uses the platform FragmentManager, not a support one, and selectTab uses the same
        // one.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
        // The first screen uses replace. A tab change hides the other tabs, removes the chosen
        // tab's old screen and adds a new one.
        transaction.replace(R.id.tb, mHomeFragment);
        transaction.commit();
        // Gives the home tab its selected icon and white text.
        mHomeImage.setImageResource(R.drawable.ic_event);
        mHomeText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection of the manager held in the static field, which is the one made by
        // the latest onCreate.
        billingManager.endConnection();
    }

    // view初始化，获取控件
    private void initView() {
        mHome = findViewById(R.id.home_page);
        // The result tab pairs with the mLog text and image views, and selectTab shows the history
        // fragment for it.
        mResult = findViewById(R.id.result_page);
        mSettings = findViewById(R.id.settings_page);
        mSpeaking = findViewById(R.id.speaking_page);

        mHomeText = findViewById(R.id.id_tab_home_text);
        mLogText = findViewById(R.id.id_tab_log_text);
        mSettingsText = findViewById(R.id.id_tab_settings_text);
        mSpeakingText = findViewById(R.id.id_tab_speaking_text);

        mHomeImage = findViewById(R.id.id_tab_home_img);
        mLogImage = findViewById(R.id.id_tab_log_img);
        mSettingsImage = findViewById(R.id.id_tab_settings_img);
        mSpeakingImage = findViewById(R.id.id_tab_speaking_img);
    }

    private void initEvents() {
        mHome.setOnClickListener(this);
        mResult.setOnClickListener(this);
        mSettings.setOnClickListener(this);
        mSpeaking.setOnClickListener(this);
    }

    // 将图片和字体颜色重置为未选中状态
    private void resetImgs() {
        // Unselected icons are the drawables ending in "1". The selected versions lack the suffix
        // and are set by selectTab and setDefaultFragment.
        mHomeImage.setImageResource(R.drawable.ic_event1);
        mLogImage.setImageResource(R.drawable.ic_forum1);
        mSettingsImage.setImageResource(R.drawable.ic_headset1);
        mSpeakingImage.setImageResource(R.drawable.ic_speaking1);
        mHomeText.setTextColor(getResources().getColor(R.color.text_dark));
        mLogText.setTextColor(getResources().getColor(R.color.text_dark));
        mSettingsText.setTextColor(getResources().getColor(R.color.text_dark));
        mSpeakingText.setTextColor(getResources().getColor(R.color.text_dark));
    }

    // 点击底部选项卡逻辑实现
    private void selectTab(int i) {
        // Resetting every tab first leaves exactly one tab with the selected look after a valid
        // index.
        resetImgs();// 先重置颜色
        // 开启Fragment事务
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        // 隐藏Fragment
        hideFragments(fragmentTransaction);
        // An index outside 0 to 3 matches no case. All tabs are then reset and all fragments
        // hidden, but nothing is added, and the empty result is still committed.
        switch (i) {
            case 0:
                // Each selection builds a new fragment and overwrites the field, so the instance
                // that the field held is removed first. hideFragments hides the other tabs'.
                if (mHomeFragment != null) {
                    fragmentTransaction.remove(mHomeFragment);
                }
                mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
                fragmentTransaction.add(R.id.tb, mHomeFragment);
                mHomeImage.setImageResource(R.drawable.ic_event);
                mHomeText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                // As for home, the old speaking fragment is removed before a new one replaces it
                // in the field.
                if (mSpeakingFragment != null) {
                    fragmentTransaction.remove(mSpeakingFragment);
                }
                mSpeakingFragment = SpeakingFragment.newInstance(getString(R.string.menu_speaking));
                fragmentTransaction.add(R.id.tb, mSpeakingFragment);
                mSpeakingImage.setImageResource(R.drawable.ic_speaking);
                mSpeakingText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                if (mHistoryFragment != null) {
                    fragmentTransaction.remove(mHistoryFragment);
                }
                mHistoryFragment = HistoryFragment.newInstance(getString(R.string.menu_result));
                fragmentTransaction.add(R.id.tb, mHistoryFragment);
                mLogImage.setImageResource(R.drawable.ic_forum);
                mLogText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                if (mSettingsFragment != null) {
                    fragmentTransaction.remove(mSettingsFragment);
                }
                mSettingsFragment = SettingsFragment.newInstance(getString(R.string.menu_setting));
                fragmentTransaction.add(R.id.tb, mSettingsFragment);
                mSettingsImage.setImageResource(R.drawable.ic_headset);
                mSettingsText.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // commit schedules the hide, remove and add steps to run together later; it does not apply
        // them at once.
        fragmentTransaction.commit();
    }

    // 隐藏fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Every non-null fragment is hidden, including the tab's own old instance, which the
        // switch then removes.
        if (mHomeFragment != null) {
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mHistoryFragment != null) {
            fragmentTransaction.hide(mHistoryFragment);
        }
        if (mSpeakingFragment != null) {
            fragmentTransaction.hide(mSpeakingFragment);
        }
        if (mSettingsFragment != null) {
            fragmentTransaction.hide(mSettingsFragment);
        }
    }

    /**
     * 把assets中的数据库拷贝到Internal Storage的files下面
     */
    private void copyData() {
        // The asset "ja.db" is saved under the files directory as "jadata.db3". Because of the
        // existence check, it is copied only on a launch where that file is missing, and an
        // existing file is never overwritten.
        String path = getApplicationContext().getFilesDir().getAbsolutePath() + "/jadata.db3";
        Log.e("gucdxj", "path=" + path);
        File file = new File(path);
        if (!file.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = getAssets().open("ja.db");
                out = new FileOutputStream(file);
                // read returns the number of bytes filled, or -1 at the end. Writing only len
                // bytes keeps the last, shorter chunk from being padded with stale buffer data.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                // Pushes any buffered bytes out before "copy finish" is logged.
                out.flush();
                Log.e("gucdxj", "copy finish");
            } catch (Exception e) {
                // A partial copy is deleted, so that the next launch copies the asset again.
                file.delete();
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be closed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e("gucdxj", "102path=" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // The database was copied on an earlier launch, so nothing is done.
            Log.e("gucdxj", "exist");
        }
    }
}
