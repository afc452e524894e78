/* Stand-in for the Facebook SDK 3 app events logger (Facebook can't be had here): it logs what it is told. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    /**
     * Only logs here, while the SDK reports the app's activation to Facebook.
     */
    public static void activateApp(Context context) {
        Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
    }

    public static void deactivateApp(Context context) {
        Log.i("AppEventsLogger", "deactivateApp " + context.getPackageName());
    }
}
