/*
 * Stand-in for the Facebook SDK 3 session (Facebook is a sign-in service that can't be had here):
 * opening succeeds at once, as when the player logs in; closing clears it.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class Builder {
        private String mApplicationId;

        public Builder(Context context) {
        }

        public Builder setApplicationId(String applicationId) {
            mApplicationId = applicationId;
            return this;
        }

        public Session build() {
            return new Session(mApplicationId);
        }
    }

    public static final class OpenRequest {
        private StatusCallback mCallback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            mCallback = callback;
            return this;
        }
    }

    private static Session sActiveSession;
    private final String mApplicationId;
    private SessionState mState = SessionState.CREATED;
    private StatusCallback mCallback;

    private Session(String applicationId) {
        mApplicationId = applicationId;
    }

    public static Session getActiveSession() {
        return sActiveSession;
    }

    public static void setActiveSession(Session session) {
        sActiveSession = session;
    }

    /**
     * No login activity starts and no permissions are asked here, unlike the SDK, so the request's
     * activity is never used.
     */
    public void openForRead(OpenRequest request) {
        mCallback = request.mCallback;
        setState(SessionState.OPENED);
    }

    public boolean isOpened() {
        return mState == SessionState.OPENED;
    }

    public void closeAndClearTokenInformation() {
        setState(SessionState.CLOSED);
    }

    private void setState(SessionState state) {
        mState = state;
        Log.i("Session", "app " + mApplicationId + ": " + state);
        if (mCallback != null) {
            mCallback.call(this, state, null);
        }
    }
}
