/*
 * Walks a Facebook login, invite and logout through engine requests: 20 logs in, 22 sends an
 * invite, 21 logs out, and 8 answers whether the player is logged in.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsatec.util.JniProxy;

import org.junit.Test;

public class FacebookTest extends GameRun {

    @Test
    public void loginLogoutAndInvite() {
        launch();
        assertFalse(JniProxy.onGameRequest(8));
        JniProxy.onGameRequest(20);
        // Every session state change is logged with its app id, so this line shows the login used
        // the app_id resource.
        assertTrue(log("Session").contains("app " + activity.getString(R.string.app_id) + ": OPENED"));
        assertTrue(JniProxy.onGameRequest(8));
        JniProxy.onGameRequest(22);
        assertTrue(log("WebDialog").get(0).startsWith("apprequests sent"));
        JniProxy.onGameRequest(21);
        assertFalse(JniProxy.onGameRequest(8));
    }
}
