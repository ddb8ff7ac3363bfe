/*
 * Collects static helpers used across the screens: flags derived from preferences, device-locale
 * classification, navigation intents, the background colour lookup and text-to-speech. Speech
 * takes two calls, in order. play synthesizes text into voice.wav in the cache directory, then
 * playAudio plays that file, so playAudio hears whatever the last finished play wrote.
 */
package com.galrivia.translatecnen.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.activity.SearchActivity;
import com.galrivia.translatecnja.R;

import java.io.File;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ToolsHelper {
    /** Playback speed of each "voicespeed" index, from slow to fast; 2 is normal. */
    private static final float[] VOICE_SPEEDS = {0.5f, 0.75f, 1.0f, 1.5f};
    /**
     * When two resources share one colour, getBackground returns the first in this order.
     */
    private static final int[] BACKGROUNDS = {R.color.bg1, R.color.bg2, R.color.bg3, R.color.bg4,
            R.color.bg5, R.color.bg6, R.color.bg7, R.color.bg8, R.color.bg9};
    private static final int[] CATEGORY_BGS = {R.drawable.ic_category_bg1, R.drawable.ic_category_bg2,
            R.drawable.ic_category_bg3, R.drawable.ic_category_bg4, R.drawable.ic_category_bg5,
            R.drawable.ic_category_bg6, R.drawable.ic_category_bg7};
    private static final Random random = new Random();

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 未购买去广告时显示广告
    public static boolean canOpenAD(SharedPreferencesHelper sharedPreferencesHelper) {
        return !sharedPreferencesHelper.getBoolean("removeid", false);
    }

    public static boolean autoVoiceIsOn(SharedPreferencesHelper sharedPreferencesHelper) {
        // Only the exact string "on", which is also the default, enables auto voice; "off" or any
        // other value disables it.
        return sharedPreferencesHelper.getString("auto", "on").equals("on");
    }

    public static boolean isTraditionalChinse(Context context) {
        // Only a stored "chinesefont" of 2 means traditional; the default 1 and any other value
        // mean simplified.
        return new SharedPreferencesHelper(context, "data").getInt("chinesefont", 1) == 2;
    }

    /**
     * 1 on a simplified-Chinese device, 2 on a traditional-Chinese device, 3 on any other.
     */
    public static int getTargetLocal(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (!locale.getLanguage().equals("zh")) {
            return 3;
        }
        String country = locale.getCountry();
        // The script is checked before the country. For example, zh-Hant-SG and zh-TW give 2,
        // zh-CN and zh-SG give 1, and ja-JP has already returned 3.
        if (locale.getScript().equals("Hant") || country.equals("TW") || country.equals("HK") || country.equals("MO")) {
            return 2;
        }
        return 1;
    }

    public static String getChineseType(Context context) {
        // Follows the device locale, not the "chinesefont" preference. Only locale code 2 gives
        // "zh_TW"; codes 1 and 3 both give "zh_CN".
        return getTargetLocal(context) == 2 ? "zh_TW" : "zh_CN";
    }

    public static void deleteEditTextStr(EditText editText) {
        editText.setText("");
    }

    public static void deleteTextViewStr(TextView textView) {
        textView.setText("");
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * The colour resource whose colour the background picker stored under "index", or the
     * default colour when none matches.
     */
    public static int getBackground(SharedPreferencesHelper sharedPreferencesHelper) {
        // The "index" key holds a resolved colour int. A stored value equal to
        // getColor(R.color.bg3) returns R.color.bg3, and the default 0 returns colorPrimary unless
        // an entry resolves to 0.
        int color = sharedPreferencesHelper.getInt("index", 0);
        for (int background : BACKGROUNDS) {
            if (MyApplication.getContext().getResources().getColor(background) == color) {
                return background;
            }
        }
        return R.color.colorPrimary;
    }

    public static void setBackGround(View view, SharedPreferencesHelper sharedPreferencesHelper, Context context) {
        view.setBackgroundColor(context.getResources().getColor(getBackground(sharedPreferencesHelper)));
    }

    public static void setImageViewSrc(ImageView imageView) {
        imageView.setImageResource(CATEGORY_BGS[random.nextInt(CATEGORY_BGS.length)]);
    }

    public static void goToSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public static void goToAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed because the context may be a non-Activity. With no app handling
        // market: links, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setEmailToUs(Activity activity, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void goToPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy))));
    }

    private static File getAudioFile(Context context) {
        return new File(context.getCacheDir(), "voice.wav");
    }

    /**
     * Synthesizes the text into the app's audio file, in Chinese (mode 1, in the variant of
     * getChineseType) or Japanese (mode 2), and returns when the file is written. It runs on a
     * worker thread, with an engine of its own.
     */
    public static synchronized void play(String text, int mode, Context context) {
        // ready is released by the init callback whatever its status, and written by either onDone
        // or onError, so a failed synthesis also releases the waiter.
        CountDownLatch ready = new CountDownLatch(1);
        CountDownLatch written = new CountDownLatch(1);
        TextToSpeech textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> ready.countDown());
        try {
            // Waits up to 10 seconds for the engine. On timeout it returns without speaking, and
            // the finally block still shuts the engine down.
            if (!ready.await(10, TimeUnit.SECONDS)) {
                return;
            }
            // Mode 1 picks traditional or simplified Chinese from the device locale; every other
            // mode value speaks Japanese.
            if (mode == 1) {
                textToSpeech.setLanguage(getChineseType(context).equals("zh_TW") ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
            } else {
                textToSpeech.setLanguage(Locale.JAPANESE);
            }
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    written.countDown();
                }

                @Override
                public void onError(String utteranceId) {
                    written.countDown();
                }
            });
            // Only a SUCCESS return means the request was queued, so only then does it wait, again
            // up to 10 seconds, for the file.
            if (textToSpeech.synthesizeToFile(text, null, getAudioFile(context), "play") == TextToSpeech.SUCCESS) {
                written.await(10, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the caller can still see it.
            Thread.currentThread().interrupt();
        } finally {
            // Each call builds and shuts down its own engine. Because the method is synchronized
            // on the class, two calls never write voice.wav at the same time.
            textToSpeech.shutdown();
        }
    }

    /**
     * Plays the file that play wrote, at the speed of the "voicespeed" index.
     */
    public static void playAudio(Context context, int voiceSpeed) {
        // Uses a new player for each call; it is released when playback completes or when any step
        // throws.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getAudioFile(context).getAbsolutePath());
            mediaPlayer.prepare();
            // The speed is set after prepare. Index 0 plays at 0.5x and index 3 at 1.5x. An index
            // outside 0 to 3 throws ArrayIndexOutOfBoundsException, which the catch below handles,
            // so nothing plays.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(VOICE_SPEEDS[voiceSpeed]));
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
        }
    }
}
