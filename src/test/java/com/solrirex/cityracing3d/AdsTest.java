/*
 * Checks what the ad and analytics SDKs are asked when the engine sends game requests through
 * JniProxy. Each test launches GameActivity and then compares the log lines under the SDK or
 * MobclickAgent tag, so the expected lists pin both the calls and their order.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

public class AdsTest extends GameRun {

    /** What the ad SDK was asked for by one engine request. */
    private static List<String> adsFor(int event) {
        // Clearing the log first leaves only the lines this one request produced.
        ShadowLog.clear();
        JniProxy.onGameRequest(event);
        return log("SDK");
    }

    @Test
    public void watchedVideoRewardsAfterGameStart() {
        launch();
        // Request 12 sets the reward listener (see gameStartRequestsAds), so 10 is sent after it
        // for the reward to reach the engine as OnConsole(Video, ok).
        assertTrue(JniProxy.onGameRequest(11));
        JniProxy.onGameRequest(12);
        JniProxy.onGameRequest(10);
        assertTrue(engine().contains("OnConsole(Video, ok)"));
    }

    @Test
    public void gameStartRequestsAds() {
        launch();
        assertEquals(Arrays.asList("setSmallBanner(true)", "showFullScreen", "adRequestBanner(CENTER_BOTTOM)",
                "hideBanner", "setRewardListener"), adsFor(12));
    }

    @Test
    public void pauseCycleShowsNativeThenInterstitial() {
        launch();
        // The first pause (13) shows only a native ad, and a second 13 asks for nothing. After 14
        // hides it, the next 13 shows an interstitial and the banner.
        List<String> firstPause = adsFor(13);
        assertEquals(1, firstPause.size());
        assertTrue(firstPause.get(0).startsWith("nativeAdShow("));
        assertTrue(adsFor(13).isEmpty());
        assertEquals(Arrays.asList("hideBanner", "nativeAdHide"), adsFor(14));
        assertEquals(Arrays.asList("showGameAd", "showBanner"), adsFor(13));
    }

    @Test
    public void bannerShownHiddenAndDisabled() {
        launch();
        assertEquals(Arrays.asList("showBanner"), adsFor(18));
        assertEquals(Arrays.asList("hideBanner"), adsFor(19));
        // After request 17, request 18 no longer shows the banner.
        adsFor(18);
        assertEquals(Arrays.asList("hideBanner"), adsFor(17));
        assertTrue(adsFor(18).isEmpty());
    }

    @Test
    public void interstitialShown() {
        launch();
        assertEquals(Arrays.asList("showGameAd"), adsFor(28));
    }

    @Test
    public void nativeAdHidesBannerAndHides() {
        launch();
        adsFor(18);
        List<String> shown = adsFor(30);
        // With the banner showing, 30 hides it before showing the native ad, whose first argument
        // is -1.
        assertEquals("hideBanner", shown.get(0));
        assertTrue(shown.get(1).startsWith("nativeAdShow(-1, "));
        assertEquals(Arrays.asList("nativeAdHide"), adsFor(31));
    }

    @Test
    public void exitConfirmsAndEndsProcess() {
        launch();
        assertEquals(Arrays.asList("exit", "exitExtra"), adsFor(0));
        // Request 0 asks for both exit prompts and then kills the process, which ShadowProcess
        // records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void eventsReachAnalytics() {
        launch();
        JniProxy.onEventRecord("race");
        JniProxy.onEventRecord("race", "won");
        JniProxy.onEventRecordBegin("lap");
        JniProxy.onEventRecordEnd("lap");
        assertEquals(Arrays.asList("onEvent(race)", "onEvent(race, won)", "onEventBegin(lap)", "onEventEnd(lap)"),
                log("MobclickAgent"));
    }
}
