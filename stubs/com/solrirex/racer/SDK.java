/*
 * Stand-in for the game's ad SDK (an ad service that can't be had here): each call is logged; a native ad
 * is loaded, a reward video ready and rewarded at once, and exit confirmed at once.
 */
package com.solrirex.racer;

import android.app.Activity;
import android.util.Log;

import com.solrirex.racer.ads.AdBannerType;
import com.solrirex.racer.ads.AdNativeType;
import com.solrirex.racer.ads.canvas.listener.OnExitListener;

public class SDK {
    private static final String TAG = "SDK";
    private static RewardListener sRewardListener;

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public static void setNativeAdType(AdNativeType type) { log("setNativeAdType(" + type + ")"); }
    public static void setNativeBgColor(int color) { log("setNativeBgColor(" + color + ")"); }
    public static void onCreate(Activity activity) { log("onCreate"); }
    public static void onPause(Activity activity) { log("onPause"); }
    public static void onResume(Activity activity) { log("onResume"); }
    public static void onDestroy(Activity activity) { log("onDestroy"); }
    public static void setSmallBanner(boolean small) { log("setSmallBanner(" + small + ")"); }
    public static void showFullScreen(Activity activity) { log("showFullScreen"); }
    public static void adRequestBanner(Activity activity, AdBannerType type) { log("adRequestBanner(" + type + ")"); }
    public static void showBanner(Activity activity) { log("showBanner"); }
    public static void hideBanner(Activity activity) { log("hideBanner"); }
    public static void showGameAd(Activity activity) { log("showGameAd"); }
    public static void nativeAdShow(int w, int h, int x, int y) { log("nativeAdShow(" + w + ", " + h + ", " + x + ", " + y + ")"); }
    public static void nativeAdHide() { log("nativeAdHide"); }
    public static void exitExtra() { log("exitExtra"); }

    public static boolean getNativeLoaded() { return true; }
    public static boolean getNativeWithBanner() { return false; }
    public static boolean getNativeWithNgs() { return false; }
    public static boolean canPlayVideo() { return true; }
    public static boolean onBackPressed() { return true; }

    public static void setRewardListener(RewardListener listener) {
        log("setRewardListener");
        sRewardListener = listener;
    }

    public static void playVideo(Activity activity) {
        log("playVideo");
        if (sRewardListener != null) {
            sRewardListener.reward();
        }
    }

    public static void exit(Activity activity, OnExitListener listener) {
        log("exit");
        listener.onExitEvent();
    }
}
