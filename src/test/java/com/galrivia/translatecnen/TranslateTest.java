package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static com.galrivia.translatecnen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private MainActivity activity;
    private View root;
    private SharedPreferencesHelper data;

    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        data = new SharedPreferencesHelper(activity, "data");
        data.put("auto", "off");
    }

    /**
     * Sets the text, clicks and idles the main looper once, but the translation arrives later from
     * a worker thread, so callers wait for its result.
     */
    private void translate(String text) {
        ((EditText) root.findViewById(R.id.txtBox_sentence)).setText(text);
        click(root, R.id.btn_translate);
    }

    /** The history rows as "source index:source text>target index:target text", oldest first. */
    private String history() {
        StringBuilder rows = new StringBuilder();
        // Ordering by _id gives insertion order, so the oldest translation comes first.
        try (Cursor cursor = MyApplication.getInstances().getDb().rawQuery(
                "select SOURCE_INDEX, SOURCE_STRING, TARGET_INDEX, TARGET_STRING from TRANSLATED_DATA order by _id", null)) {
            while (cursor.moveToNext()) {
                // A Chinese-to-Japanese row becomes "1:这个多少钱>2:これはいくらですか;"; every row ends with
                // ';', and an empty table gives "".
                rows.append(cursor.getInt(0)).append(':').append(cursor.getString(1)).append('>')
                        .append(cursor.getInt(2)).append(':').append(cursor.getString(3)).append(';');
            }
        }
        return rows.toString();
    }

    @Test
    public void translatesChineseIntoJapaneseAndSavesIt() {
        translate("这个多少钱");
        waitFor(() -> text(root, R.id.tv_translation).equals("これはいくらですか"));
        // Source index 1 and target index 2 are what the app stores for Chinese into Japanese; the
        // swap test shows the reverse, 2 then 1.
        assertEquals("1:这个多少钱>2:これはいくらですか;", history());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_share).getVisibility());
        // The interstitial cadence counts every translation.
        assertEquals(2, data.getInt("showcount", 1));
    }

    @Test
    public void swapTranslatesJapaneseBackInTraditionalCharactersWhenSet() {
        click(root, R.id.btn_swap);
        assertEquals("Japanese", text(root, R.id.tv_sourcelan));
        assertEquals(0, data.getInt("swap", 1));
        translate("これはいくらですか");
        waitFor(() -> text(root, R.id.tv_translation).equals("这个多少钱"));
        assertEquals("2:これはいくらですか>1:这个多少钱;", history());

        // The preference is changed between two translations and takes effect on the second, whose
        // expected 太貴了 is in traditional characters.
        data.putInt("chinesefont", 2);
        translate("高すぎます");
        waitFor(() -> text(root, R.id.tv_translation).equals("太貴了"));
    }

    @Test
    public void refusesEmptyTextAndReportsFailures() {
        click(root, R.id.btn_translate);
        assertEquals(activity.getString(R.string.translate_str_null), ShadowToast.getTextOfLatestToast());
        // Empty input is refused with a toast alone and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        translate("没有这句话");
        waitFor(() -> activity.getString(R.string.translate_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, the next wait would pass at once on the translate_fail toast that is
        // already showing.
        ShadowToast.reset();
        char[] longText = new char[501];
        Arrays.fill(longText, '好');
        translate(new String(longText));
        waitFor(() -> activity.getString(R.string.translate_fail).equals(ShadowToast.getTextOfLatestToast()));

        // With no active network the toast is checked without waiting, so the refusal happens
        // during the click itself.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        translate("你好");
        assertEquals(activity.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
        // None of the refused or failed requests left a row in the history.
        assertEquals("", history());
    }

    @Test
    public void homeToolsCopyShareAndClear() {
        translate("你好");
        waitFor(() -> text(root, R.id.tv_translation).equals("こんにちは"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(root, R.id.btn_paste);
        assertEquals("你好", clipboard.getText().toString());
        click(root, R.id.btn_copy);
        assertEquals("こんにちは", clipboard.getText().toString());
        click(root, R.id.btn_share);
        // The share button starts a chooser, and the shared text travels inside the intent held in
        // its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("こんにちは", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        click(root, R.id.btn_clear);
        assertEquals("", text(root, R.id.txtBox_sentence));
        assertEquals("", text(root, R.id.tv_translation));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_clear).getVisibility());
    }

    private void answerRecognizer(String recognized) {
        // Must follow the click that started recognition; with no pending request the intent would
        // be null.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // Answers with RESULT_OK and a one-item result list, the shape the activity reads the
        // recognized text from.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(recognized)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void speechInputIsPutInAndTranslated() {
        click(root, R.id.btn_mic);
        answerRecognizer("你好");
        waitFor(() -> text(root, R.id.tv_translation).equals("こんにちは"));

        // Speech for the target side is translated back, so its result lands in the sentence box,
        // not the translation view.
        click(root, R.id.btn_speak_target);
        answerRecognizer("さようなら");
        waitFor(() -> text(root, R.id.txtBox_sentence).equals("再见"));

        // With activity checking on, the recognizer intent resolves to nothing and fails to start,
        // and the app answers with the tts_not_support toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(root, R.id.btn_mic);
        assertEquals(activity.getString(R.string.tts_not_support), ShadowToast.getTextOfLatestToast());
    }
}
