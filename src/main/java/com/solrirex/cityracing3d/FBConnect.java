/*
 * Wraps a Facebook session for one activity. The activity forwards its lifecycle and activity
 * results to the instance methods, which pass them to the SDK's UiLifecycleHelper. Login and
 * logout are static and act on the last instance made by createSharedInstance, so that must be
 * called first. Login state is read from the SDK's global active session, not from a field here.
 */
package com.solrirex.cityracing3d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;

/** The game's Facebook connection: one shared session for the activity. */
public class FBConnect {
    private static final String TAG = "FBConnect";
    private static FBConnect sSharedInstance;

    private final String mAppId;
    private final Activity mActivity;
    private final UiLifecycleHelper mUiHelper;

    /**
     * The lifecycle helper and every login in fbDidLogin share this one callback, so each state
     * change is logged under the same tag.
     */
    private final Session.StatusCallback mStatusCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            Log.d(TAG, "Session " + state);
        }
    };

    private FBConnect(String appId, Activity activity) {
        mAppId = appId;
        mActivity = activity;
        mUiHelper = new UiLifecycleHelper(activity, mStatusCallback);
    }

    public static FBConnect createSharedInstance(String appId, Activity activity) {
        sSharedInstance = new FBConnect(appId, activity);
        return sSharedInstance;
    }

    public void onCreate(Bundle savedInstanceState) {
        mUiHelper.onCreate(savedInstanceState);
    }

    public void onResume() {
        mUiHelper.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        mUiHelper.onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mUiHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        mUiHelper.onDestroy();
    }

    public boolean isLoggedInOK() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    /**
     * Throws NullPointerException if createSharedInstance was never called. It builds a fresh
     * session for the stored app id and makes it active before opening it, so isLoggedInOK and
     * sendRequestDialog both see it.
     */
    public static void fbDidLogin() {
        FBConnect fb = sSharedInstance;
        Session session = new Session.Builder(fb.mActivity).setApplicationId(fb.mAppId).build();
        Session.setActiveSession(session);
        session.openForRead(new Session.OpenRequest(fb.mActivity).setCallback(fb.mStatusCallback));
    }

    public static void fbDidLogout() {
        // Null when no login has happened yet, and then logout does nothing.
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }

    public void sendRequestDialog() {
        Bundle params = new Bundle();
        params.putString("message", "Come and race with me!");
        new WebDialog.RequestsDialogBuilder(mActivity, Session.getActiveSession(), params).build().show();
    }

    public void DeepLinking() {
        // Reads the data URI of the intent that started the activity. If there is none, nothing is
        // logged.
        Uri target = mActivity.getIntent().getData();
        if (target != null) {
            Log.d(TAG, "Deep link: " + target);
        }
    }
}
