/* Stand-in for the Facebook SDK 3 web dialog: an app request is sent at once, as shown. */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Session;

public class WebDialog {

    public static class RequestsDialogBuilder {
        private final Bundle mParameters;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            mParameters = parameters;
        }

        public WebDialog build() {
            return new WebDialog(mParameters);
        }
    }

    private final Bundle mParameters;

    private WebDialog(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Logs instead of showing a dialog, whereas the SDK waits for the player to choose friends.
     */
    public void show() {
        Log.i("WebDialog", "apprequests sent: " + mParameters);
    }
}
