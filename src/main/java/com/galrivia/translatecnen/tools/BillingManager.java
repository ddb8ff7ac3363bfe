/*
 * Wraps one Play Billing client for the remove-ads product. The constructor registers
 * BillingUpdatesListener to receive purchase results. startConnection must succeed before
 * initiatePurchaseFlow can open the store's purchase screen. consumePurchase consumes a bought
 * item, and endConnection releases the client.
 */
package com.galrivia.translatecnen.tools;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.galrivia.translatecnja.R;

/**
 * Buys the remove-ads product. Only a purchase that the store reports as PURCHASED (see
 * BillingUpdatesListener) removes the ads.
 */
public class BillingManager {
    private static final String TAG = "BillingManager";
    public static final String REMOVE_ADS_SKU = "remove_ads";

    private final Activity mActivity;
    private final BillingClient billingClient;

    public BillingManager(Activity activity) {
        mActivity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(new BillingUpdatesListener(this))
                .enablePendingPurchases()
                .build();
    }

    public void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Both connection callbacks only log, so a failed or lost connection shows up
                // later as a non-OK result from launchBillingFlow.
                Log.e(TAG, "setup finished: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "disconnected");
            }
        });
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    public void initiatePurchaseFlow(Activity activity) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(REMOVE_ADS_SKU)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        // A non-OK code means the purchase screen did not open. An OK code only means it opened;
        // the outcome arrives through the listener.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Toast.makeText(activity, activity.getString(R.string.buy_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public void consumePurchase(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Consuming makes the product purchasable again. The success toast uses the activity given
        // to the constructor, not the one passed to initiatePurchaseFlow.
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Toast.makeText(mActivity, mActivity.getString(R.string.buy_successful), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
