/*
 * Checks Play Games sign-in and leaderboards through engine calls. Request 5 signs in and 6
 * answers whether the player is signed in. A leaderboard submit with a score sends it when signed
 * in, and a value of -1 asks for the board.
 */
package com.solrirex.cityracing3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;
import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PlayGamesTest extends GameRun {

    @Test
    public void signInAnswersWhetherSignedIn() {
        launch();
        assertFalse(JniProxy.onGameRequest(6));
        JniProxy.onGameRequest(5);
        assertTrue(JniProxy.onGameRequest(6));
    }

    @Test
    public void signedInSubmitsScoreOrShowsBoard() {
        launch();
        activity.beginUserInitiatedSignIn();
        JniProxy.onSubmitLeaderBoard("best_time", 120);
        assertTrue(log("Games").contains("Score 120 submitted to best_time"));
        // -1 opens the board instead, started for result with REQUEST_LEADERBOARD and the board id
        // as an extra.
        JniProxy.onSubmitLeaderBoard("best_time", -1);
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameActivity.REQUEST_LEADERBOARD, board.requestCode);
        assertEquals("best_time", board.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void signedOutShowingBoardBeginsSignIn() {
        launch();
        JniProxy.onSubmitLeaderBoard("best_time", 50);
        // When signed out, a score is dropped without a word, but asking for the board signs in
        // instead and opens nothing.
        assertFalse(activity.isSignedIn());
        assertTrue(log("Games").isEmpty());
        JniProxy.onSubmitLeaderBoard("best_time", -1);
        assertTrue(activity.isSignedIn());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
