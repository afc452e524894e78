/*
 * Stand-in for Play services' API client: Play Games is a sign-in service that can't be had here.
 * connect() succeeds at once, as when the player signs in; disconnect() signs out.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final ConnectionCallbacks mCallbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            mCallbacks = callbacks;
        }

        /**
         * The API is ignored here, while Play services adds it to the client.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mCallbacks);
        }
    }

    private static final String TAG = "GoogleApiClient";
    private final ConnectionCallbacks mCallbacks;
    private boolean mConnected = false;

    private GoogleApiClient(ConnectionCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void connect() {
        mConnected = true;
        Log.i(TAG, "Signed in");
        // Called before connect() returns, whereas Play services calls it later. The failed
        // listener is dropped.
        mCallbacks.onConnected(null);
    }

    public void disconnect() {
        mConnected = false;
        Log.i(TAG, "Signed out");
    }

    public boolean isConnected() {
        return mConnected;
    }
}
