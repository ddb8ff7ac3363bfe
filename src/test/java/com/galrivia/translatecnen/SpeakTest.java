/*
 * Tests that a translation and a history entry are spoken. A shadow MediaPlayer keeps the playback
 * speed it is given, and a create listener keeps the last player made. The app makes a
 * TextToSpeech engine, synthesises the text to a file and plays that file. engineAndPlayback waits
 * for a new engine, reports synthesis and init success on it, then waits for a started player
 * whose data source is that file. The tests then check the text, language and speed.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static com.galrivia.translatecnen.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeakTest.SpeedRecordingMediaPlayer.class)
public class SpeakTest {
    /** The player of the host, which also keeps the playback speed that it is given. */
    @Implements(MediaPlayer.class)
    public static class SpeedRecordingMediaPlayer extends ShadowMediaPlayer {
        /**
         * This is static, so the test reads it without a handle on the shadow, and it holds the
         * speed from the latest call on any player.
         */
        static float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    private MainActivity activity;
    private View root;
    private MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        // The listener is set after the activity is built, so only players created afterwards are
        // captured.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    private void translate() {
        ((EditText) root.findViewById(R.id.txtBox_sentence)).setText("你好");
        click(root, R.id.btn_translate);
        waitFor(() -> text(root, R.id.tv_translation).equals("こんにちは"));
    }

    /** Lets the speech engine that the app started after the given one come up, and waits for the player. */
    private TextToSpeech engineAndPlayback(TextToSpeech previous) {
        // It is cleared first, so the wait below needs a player made after this call.
        player = null;
        // Passing the earlier engine makes the wait need a new instance, so the second playback
        // must come from a newly created engine.
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != previous);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The result is set before calling onInit, so a synthesis that the init callback starts
        // reports success.
        shadowOf(engine).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        // The player must play the very file the engine was asked to write.
        assertEquals(DataSource.toDataSource(shadowOf(engine).getLastSynthesizeToFile().getAbsolutePath()), shadowOf(player).getDataSource());
        return engine;
    }

    @Test
    public void translationIsVoicedAndTheHomeSpeakerSpeaksItAtTheStoredSpeed() {
        translate();
        TextToSpeech engine = engineAndPlayback(null);
        assertEquals("こんにちは", shadowOf(engine).getLastSynthesizeToFileText());
        assertEquals(Locale.JAPANESE, shadowOf(engine).getCurrentLanguage());
        // With no speed stored, the translation plays at 1.0; after voicespeed 3 is stored, the
        // speaker button plays at 1.5.
        assertEquals(1.0f, SpeedRecordingMediaPlayer.speed, 0);

        new SharedPreferencesHelper(activity, "data").putInt("voicespeed", 3);
        click(root, R.id.btn_speak_translation);
        engine = engineAndPlayback(engine);
        assertEquals("こんにちは", shadowOf(engine).getLastSynthesizeToFileText());
        assertEquals(1.5f, SpeedRecordingMediaPlayer.speed, 0);
    }

    @Test
    public void historySourceSpeakerSpeaksChinese() {
        // Auto voice off means translating starts no speech, so the history speaker's playback is
        // the first one awaited.
        new SharedPreferencesHelper(activity, "data").put("auto", "off");
        translate();
        click(root, TestSupport.TABS[2]);
        ListView list = activity.findViewById(R.id.result_list_view);
        View row = list.getAdapter().getView(0, null, list);
        // The toSound2 button on a history row speaks the source text, with the engine set to
        // simplified Chinese.
        row.findViewById(R.id.toSound2).performClick();
        TextToSpeech engine = engineAndPlayback(null);
        assertEquals("你好", shadowOf(engine).getLastSynthesizeToFileText());
        assertEquals(Locale.SIMPLIFIED_CHINESE, shadowOf(engine).getCurrentLanguage());
    }
}
