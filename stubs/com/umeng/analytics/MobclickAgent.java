/*
 * Stand-in for Umeng's analytics agent (an analytics service that can't be had here; the versions
 * served lack onEventBegin and onEventEnd): each event is logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent(" + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent(" + eventId + ", " + label + ")");
    }

    public static void onEventBegin(Context context, String eventId) {
        Log.i(TAG, "onEventBegin(" + eventId + ")");
    }

    public static void onEventEnd(Context context, String eventId) {
        Log.i(TAG, "onEventEnd(" + eventId + ")");
    }
}
