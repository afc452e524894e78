/*
 * Checks the paths between GameActivity and the engine that go through neither ads nor billing.
 * These are surface sizes, frames, touches and the accelerometer through GameView, and lifecycle
 * calls fanning out to the engine, the ad SDK and the Facebook helper. The back key and the device
 * requests sent through JniProxy.onGameRequest (rate, vibrate, social pages) are covered too.
 * Engine calls are read back through GameRun.engine.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

public class EngineBridgeTest extends GameRun {

    @Test
    public void surfaceSizesAndFramesReachEngine() {
        launch();
        GameView view = gameView();
        ShadowLog.clear();
        // The first size must go to init and the second to resize. Clearing the log beforehand
        // drops the launch's own lines.
        view.onSurfaceChanged(null, 800, 480);
        view.onSurfaceChanged(null, 1024, 600);
        view.onDrawFrame(null);
        assertEquals(Arrays.asList("init(800, 480)", "resize(1024, 600, false)", "oneframe()"), engine());
    }

    private static MotionEvent touch(int action, float... xy) {
        // Takes x, y pairs, one per finger, and gives finger p the pointer id p. For example, (30,
        // 40, 50, 60) is two fingers with ids 0 and 1.
        int fingers = xy.length / 2;
        int[] ids = new int[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int p = 0; p < fingers; p++) {
            ids[p] = p;
            coords[p] = new MotionEvent.PointerCoords();
            coords[p].x = xy[2 * p];
            coords[p].y = xy[2 * p + 1];
        }
        // Both times, the meta state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        return MotionEvent.obtain(0, 0, action, fingers, ids, coords, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesReachEngineForEachFinger() {
        launch();
        GameView view = gameView();
        ShadowLog.clear();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40, 50, 60));
        // Pointer index 1 packed into the action makes this the second finger lifting.
        // ACTION_POINTER_UP is 6, so the engine sees only onTouch(6, 1, 50, 60). The move before
        // it gives one call per finger with action 2.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 40, 50, 60));
        assertEquals(Arrays.asList("onTouch(0, 0, 10, 20)", "onTouch(2, 0, 30, 40)", "onTouch(2, 1, 50, 60)",
                "onTouch(6, 1, 50, 60)"), engine());
    }

    @Test
    public void accelerometerReachesEngineOnlyWhileResumed() {
        // The activity is only created here, because the sensor must be added before resume, when
        // GameView looks up the accelerometer.
        create();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller.start().resume();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.5f}).build());
        assertTrue(engine().contains("OnAccelerometer(1, 2, 9.5)"));
        controller.pause();
        // Pausing must unregister the view as a sensor listener.
        assertFalse(shadowOf(sensors).hasListener(gameView()));
    }

    @Test
    public void lifecycleTellsEngineAdsAndFacebook() {
        launch();
        ShadowLog.clear();
        controller.pause().resume().saveInstanceState(new Bundle());
        // One pause and resume gives onPause(true) and then onPause(false), and AppEventsLogger
        // must log exactly twice in this cycle.
        assertEquals(Arrays.asList("onPause(true)", "onPause(false)"), engine());
        assertEquals(Arrays.asList("onPause", "onResume"), log("SDK"));
        assertEquals(Arrays.asList("onResume", "onSaveInstanceState"), log("UiLifecycleHelper"));
        assertEquals(2, log("AppEventsLogger").size());
        // Request 3 starts a vibration, so stopping the activity can be seen to cancel it.
        JniProxy.onGameRequest(3);
        controller.pause().stop();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isCancelled());
        controller.destroy();
        assertTrue(log("SDK").contains("onDestroy"));
        assertTrue(log("UiLifecycleHelper").contains("onDestroy"));
    }

    @Test
    public void backKeyHandledWhenEngineDoesNotHoldIt() {
        launch();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The engine log must show b(27) = false for back, while the menu key goes unhandled and
        // returns false.
        assertTrue(engine().contains("b(27) = false"));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void rateOpensStorePage() {
        launch();
        assertTrue(JniProxy.onGameRequest(1));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Matches the URI form that JniProxy.RateGame builds from the package name.
        assertEquals("market://details?id=com.solrirex.cityracing3d", rate.getDataString());
    }

    @Test
    public void vibrateFor200ms() {
        launch();
        JniProxy.onGameRequest(3);
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void socialPagesOpened() {
        launch();
        JniProxy.onGameRequest(7);
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/examplepage", facebook.getDataString());
        JniProxy.onGameRequest(9);
        assertEquals("http://www.twitter.com/exampleaccount", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adjustLandscapeRequestsLandscape() {
        launch();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Starting from portrait makes the switch to landscape visible.
        activity.adjustLandscape();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
