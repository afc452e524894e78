/*
 * Builds one Play Games API client per activity and turns its connection results into the two
 * abstract sign-in hooks that a subclass implements. Signing in and out are just connect and
 * disconnect, and isSignedIn reads the connection state.
 */
package com.solrirex.cityracing3d;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Holds the Play Games API client and reports how a sign-in ends. */
public abstract class BaseGameActivity extends Activity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this three times makes the activity the client's context, its connection
        // callback and its failure listener. Every other method reads mApiClient, so onCreate must
        // run before any of them.
        mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public boolean isSignedIn() {
        return mApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mApiClient.connect();
    }

    public void signOut() {
        mApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        onSignInFailed();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
