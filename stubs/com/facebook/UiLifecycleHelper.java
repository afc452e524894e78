/* Stand-in for the Facebook SDK 3 helper that is handed the activity's lifecycle: it logs each call. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UiLifecycleHelper {
    private static final String TAG = "UiLifecycleHelper";

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }

    /**
     * Only logs here, while the SDK's helper passes the result to the active session to finish a
     * login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ")");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
