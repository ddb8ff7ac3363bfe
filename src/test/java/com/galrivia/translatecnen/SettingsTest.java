/*
 * Tests of the settings tab. Each test starts the main activity, opens tab 3 and reads the data
 * preferences, then taps rows and checks both the stored value and the view that shows it. The
 * rows covered are the auto-voice checkbox, voice speed from a list dialog, the Chinese font
 * toggling between 1 and 2 with its label, and a background colour from ten swatches that also
 * paints home. The share, rate, contact, about and help rows are checked through the intents they
 * start.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static com.galrivia.translatecnen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.galrivia.translatecnen.activity.HelpActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;
    private View root;
    private SharedPreferencesHelper data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        data = new SharedPreferencesHelper(activity, "data");
        click(root, TestSupport.TABS[3]);
    }

    @Test
    public void autoVoiceSpeedAndFontRowsChangeTheirSettings() {
        CheckBox autoVoice = activity.findViewById(R.id.checkbox);
        // Auto voice starts checked. Each tap on its row flips both the stored string and the box.
        assertTrue(autoVoice.isChecked());
        click(root, R.id.unit_layout);
        // Each read passes the opposite default, so a missing key cannot make the assertion pass.
        assertEquals("off", data.getString("auto", "on"));
        assertFalse(autoVoice.isChecked());
        click(root, R.id.unit_layout);
        assertEquals("on", data.getString("auto", "off"));

        click(root, R.id.voice_speed_layout);
        // Item 0 is picked with a null view, so the handler must work from the position alone; it
        // stores 0 under voicespeed.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals(0, data.getInt("voicespeed", 2));

        // The label starts on simplified. One tap stores 2 and shows the traditional label, and a
        // second tap goes back to 1.
        assertEquals(activity.getString(R.string.simple_chinese), text(root, R.id.change_font_tv));
        click(root, R.id.change_font_layout);
        assertEquals(2, data.getInt("chinesefont", 1));
        assertEquals(activity.getString(R.string.traditional_chinese), text(root, R.id.change_font_tv));
        click(root, R.id.change_font_layout);
        assertEquals(1, data.getInt("chinesefont", 2));
    }

    @Test
    public void pickedBackgroundColourPaintsSettingsAndHome() {
        click(root, R.id.set_bg_layout);
        ViewGroup swatches = ShadowDialog.getLatestDialog().findViewById(R.id.color_group);
        assertEquals(10, swatches.getChildCount());
        // The swatch at index 1 stores its colour, -12283425, under the key "index". It paints the
        // settings scroll view with that colour and closes the dialog.
        swatches.getChildAt(1).performClick();
        assertEquals(-12283425, data.getInt("index", 0));
        assertEquals(-12283425, ((ColorDrawable) activity.findViewById(R.id.scroll_view).getBackground()).getColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(root, TestSupport.TABS[0]);
        // The home screen built after the pick paints line_bg with the same colour.
        assertEquals(-12283425, ((ColorDrawable) TestSupport.lastScreen(activity).findViewById(R.id.line_bg).getBackground()).getColor());
    }

    private Intent started() {
        // Each call takes the next recorded intent, so the checks below must read them in the
        // order the rows are tapped.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareRateContactAboutAndHelpStartTheirScreens() {
        click(root, R.id.share_layout);
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser does, and
        // its text must end with the app's store id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.galrivia.translatecnja"));

        click(root, R.id.rate_layout);
        assertEquals("market://details?id=com.galrivia.translatecnja", started().getDataString());

        click(root, R.id.contact_layout);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Contact starts a SENDTO intent with a mailto address, and about opens the privacy policy
        // string as data.
        assertEquals("mailto", mail.getData().getScheme());

        click(root, R.id.about_layout);
        assertEquals(activity.getString(R.string.privacy_policy), started().getDataString());

        click(root, R.id.help_layout);
        Intent help = started();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is built from the recorded intent, and its toolbar title must equal the
        // menu help string.
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(activity.getString(R.string.menu_help), ((Toolbar) helpActivity.findViewById(R.id.toolbar)).getTitle());
    }
}
