/*
 * Stand-in for the in-app billing helper (the store's billing service can't be had here): setup and the
 * inventory query succeed, nothing owned; the store answers a purchase unpaid unless a test calls
 * setPaidForTest(true).
 */
package com.solrirex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static final String TAG = "IabHelper";
    private static final int RESULT_OK = 0;
    private static final int RESULT_UNPAID = 1;
    private static boolean sPaid = false;

    private int mRequestCode;
    private String mPurchasingSku;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Only a test's own call sets the store to answer paid. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public void enableDebugLogging(boolean enable) throws MyIllegalStateException {
        Log.d(TAG, "Debug logging: " + enable);
    }

    /**
     * This calls back before returning, unlike the billing helper, which binds the billing service
     * and reports setup later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) throws MyIllegalStateException {
        listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws MyIllegalStateException {
        listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws MyIllegalStateException {
        Log.d(TAG, "Purchase flow for " + sku + ", request code " + requestCode);
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent("com.solrirex.util.PURCHASE").putExtra("sku", sku), requestCode);
    }

    /**
     * The outcome depends only on setPaidForTest; resultCode and data are ignored, whereas the
     * billing helper reads the store's response and purchase from the returned Intent.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) throws MyIllegalStateException {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (sPaid) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), new Purchase(mPurchasingSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(RESULT_UNPAID, "Not paid for " + mPurchasingSku), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws MyIllegalStateException {
        Log.d(TAG, "Consumed " + purchase.mSku);
        listener.onConsumeFinished(purchase, new IabResult(RESULT_OK, "Successful consume of sku " + purchase.mSku));
    }
}
