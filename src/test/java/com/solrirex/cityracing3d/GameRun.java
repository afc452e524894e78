/*
 * Base for the tests: builds GameActivity with Robolectric and offers helpers to reach its
 * GameView and read log lines by tag. GameActivity and IabHelper keep static state from test to
 * test, so the @Before method resets the ad and paid flags first.
 */
package com.solrirex.cityracing3d;

import android.os.Environment;
import android.view.ViewGroup;

import com.solrirex.util.IabHelper;
import com.welsatec.util.GameView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Runs GameActivity in Robolectric as a device does: external storage mounted. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void resetGameStatics() {
        GameActivity.mEnableAd = true;
        IabHelper.setPaidForTest(false);
    }

    protected void create() {
        // This must be set before create, because the activity checks storage there and finishes
        // when it is not mounted (see LaunchTest).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(GameActivity.class).create();
        activity = controller.get();
    }

    protected void launch() {
        create();
        controller.start().resume();
    }

    protected GameView gameView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the view tree: the GameView must be the first child of the content view's
        // first child.
        return (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static List<String> engine() {
        // Engine calls are read back from this log tag.
        return log("racing3");
    }
}
