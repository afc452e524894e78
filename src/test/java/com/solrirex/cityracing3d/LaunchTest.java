/*
 * Checks what creating GameActivity does when external storage is mounted and when it is removed.
 * Mounted, it must make the data folder, the view, billing and SDK setup. Removed, it must show a
 * toast and finish.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LaunchTest extends GameRun {
    @Test
    public void launchMakesDataFolderViewAndBilling() {
        launch();
        // The folder is the app's files directory on external storage, named after its package.
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data/com.solrirex.cityracing3d/files");
        assertTrue(data.isDirectory());
        assertNotNull(gameView());
        assertTrue(GameActivity.mIapInit);
        assertTrue(log("GameActivity").contains("Query inventory finished."));
        assertTrue(log("SDK").contains("onCreate"));
        assertTrue(log("UiLifecycleHelper").contains("onCreate"));
    }

    @Test
    public void launchWithStorageRemovedToastsAndFinishes() {
        // The activity is built by hand here, since GameRun.create would mark storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().get();
        assertEquals(activity.getString(R.string.app_read_storage_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
