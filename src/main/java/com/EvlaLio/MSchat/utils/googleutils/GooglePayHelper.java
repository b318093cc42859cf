package com.EvlaLio.MSchat.utils.googleutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * In-app billing (Google Play). Stands in for the Play store's billing service, which is not part
 * of this build: billing is unavailable, so nothing is ever bought. Every call still answers its
 * listener: setup, inventory queries, purchases and consumption report a failure, and a query
 * carries an empty inventory. After dispose a query goes to the fail listener.
 */
public class GooglePayHelper {

    private static final String UNAVAILABLE = "Billing service unavailable on device.";

    private boolean disposed;

    public GooglePayHelper(Context context) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(unavailable());
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener, QueryInventFailListener failListener,
                                    String sku) {
        if (disposed) {
            failListener.onQueryInventFail();
            return;
        }
        listener.onQueryInventoryFinished(unavailable(), new Inventory(), sku);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        listener.onIabPurchaseFinished(unavailable(), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, unavailable());
    }

    /**
     * @return true when the result belonged to a purchase flow; none is ever started here
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    private static IabResult unavailable() {
        return new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory, String sku);
    }

    public interface QueryInventFailListener {
        void onQueryInventFail();
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
