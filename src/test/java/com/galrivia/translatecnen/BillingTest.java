/*
 * Tests of the remove-ads purchase, run from the settings tab. Each test starts the main activity,
 * opens tab 3 and reads the "data" preferences. One test taps the remove-ads row and expects the
 * failure toast, no removeid flag and visible ads. The other feeds purchase reports straight into
 * the billing listener. It checks that only the purchased report sets the flag, shows the success
 * toast, and hides the ads and the row on screens built afterwards.
 */
package com.galrivia.translatecnen;

import static com.galrivia.translatecnen.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galrivia.translatecnen.tools.BillingUpdatesListener;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private MainActivity activity;
    private View root;
    private SharedPreferencesHelper data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        data = new SharedPreferencesHelper(activity, "data");
        // Tab index 3 is the settings screen, and every test here starts on it.
        click(root, TestSupport.TABS[3]);
    }

    /** The ads container of the screen shown last in the tab container. */
    private View shownAds() {
        // A tab tap builds a fresh screen, so the last one added is the screen whose ads view
        // reflects the current flag.
        return TestSupport.lastScreen(activity).findViewById(R.id.ad_view_container);
    }

    @Test
    public void removeAdsRowEndsUnpaidAndTheAdsStay() {
        click(root, R.id.remove_id_layout);
        assertEquals(activity.getString(R.string.buy_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(data.getBoolean("removeid", false));
        assertEquals(View.VISIBLE, shownAds().getVisibility());
    }

    private void storeReports(int purchaseState) throws Exception {
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The purchase is built from a minimal JSON body holding only the state, as an unquoted
        // number, and a token.
        Purchase purchase = new Purchase("{\"purchaseState\":" + purchaseState + ",\"purchaseToken\":\"token\"}", "signature");
        // The listener is called directly with an OK response code, using the billing manager held
        // by MainActivity, as the store would call it after a purchase flow.
        new BillingUpdatesListener(MainActivity.getBillingManager()).onPurchasesUpdated(ok, Collections.singletonList(purchase));
        // Runs any work the listener queued on the main looper, so the assertions see its
        // preference writes, toasts and view changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAPurchasedPurchaseRemovesTheAds() throws Exception {
        storeReports(4);
        // A report with state 4 must leave the flag unset; only the report with state 0 below sets
        // it.
        assertFalse(data.getBoolean("removeid", false));

        storeReports(0);
        assertTrue(data.getBoolean("removeid", false));
        assertEquals(activity.getString(R.string.buy_successful), ShadowToast.getTextOfLatestToast());

        // Re-tapping settings builds a new screen that reads the flag. Its ads container and
        // remove-ads row must both be gone, and the tab 1 screen built next must hide its ads too.
        click(root, TestSupport.TABS[3]);
        assertEquals(View.GONE, shownAds().getVisibility());
        assertEquals(View.GONE, TestSupport.lastScreen(activity).findViewById(R.id.remove_id_layout).getVisibility());
        click(root, TestSupport.TABS[1]);
        assertEquals(View.GONE, shownAds().getVisibility());
    }
}
