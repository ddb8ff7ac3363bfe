/*
 * Receives purchase results from the billing library. For each purchase in the PURCHASED state, it
 * records the "removeid" flag as true in shared preferences and then asks the BillingManager to
 * consume it. Cancellations and other errors are only logged.
 */
package com.galrivia.translatecnen.tools;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.galrivia.translatecnen.MyApplication;

import java.util.List;

public class BillingUpdatesListener implements PurchasesUpdatedListener {

    private BillingManager billingManager;

    /**
     * The BillingManager passed here is the one asked to consume each purchased item.
     */
    public BillingUpdatesListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e("wysdxj","Purchase successful.");
            // An OK result can still carry a null list, which is treated as nothing to process.
            if (purchases == null) {
                return;
            }
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("wysdxj","Purchase canceled.");
        } else {
            Log.e("wysdxj","Error during purchase: " + billingResult.getDebugMessage());
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Handle purchased item here
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Pending or other states skip this branch, so neither the flag nor consumption
            // happens until the purchase reaches PURCHASED. The flag is written before the consume
            // call is made.
            MyApplication.getSharedPreferencesHelper().put("removeid",true);
            // Consume the purchase here
            billingManager.consumePurchase(purchase);
        }
    }
}
