/*
 * Tests of the rate prompt shown on back. Each test stores a first-use time, in seconds since the
 * epoch, in the data preferences, builds the main activity and sends a back key-down. After 660
 * seconds a dialog appears, and both its rate button and cancel with do-not-show-again store rate
 * 1 and finish the activity. After 60 seconds no dialog is made, the activity finishes at once and
 * rate stays 0.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /** Starts the app as first used the given seconds ago, and presses back. */
    private MainActivity usedAndBack(long secondsAgo) {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "data")
                .putLong("time", System.currentTimeMillis() / 1000 - secondsAgo);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only a key-down is sent, and the activity must act on it without a key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return activity;
    }

    private static int rate(MainActivity activity) {
        return new SharedPreferencesHelper(activity, "data").getInt("rate", 0);
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        MainActivity activity = usedAndBack(11 * 60);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.rate);
        // Rating stores 1, finishes the activity and starts a view intent with the store page
        // address.
        assertEquals(1, rate(activity));
        assertTrue(activity.isFinishing());
        assertEquals("market://details?id=com.galrivia.translatecnja", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelWithDoNotShowAgainStopsAsking() {
        MainActivity activity = usedAndBack(11 * 60);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, R.id.noshowagain);
        click(dialog, R.id.no);
        // Cancel with the box ticked stores 1, the same value that rating stores.
        assertEquals(1, rate(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithinTenMinutesExitsAtOnce() {
        MainActivity activity = usedAndBack(60);
        // This test creates no dialog at all, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertEquals(0, rate(activity));
    }
}
