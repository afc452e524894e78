/*
 * Runs the game once with every log line shown: launch, surface calls at 1280x720, three frames,
 * then pause, stop and destroy.
 */
package com.solrirex.cityracing3d;

import com.welsatec.util.GameView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: GameActivity in Robolectric, its host. Run with `mvn -q test -Dtest=GameStart`.
 * The device's part: storage mounted, the activity's lifecycle, and the GL thread's renderer calls.
 */
public class GameStart extends GameRun {
    @Test
    public void run() {
        // Sends Robolectric's log to the console so the run can be watched.
        ShadowLog.stream = System.out;
        launch();
        GameView view = gameView();
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, 1280, 720);
        for (int frame = 0; frame < 3; frame++) {
            view.onDrawFrame(null);
        }
        controller.pause().stop().destroy();
    }
}
