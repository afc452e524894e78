/*
 * Runs the native racing engine inside an Android activity and links it to ads, billing, sign-in,
 * leaderboards, analytics and social features. onCreate loads the native libraries and puts a
 * GameView in a RelativeLayout. It then creates the shared FBConnect instance, starts the ad SDK
 * and begins in-app billing setup, which finishes asynchronously. Native code calls back through
 * OnJniListener: onGameRequest maps integer SE_ codes to handlers, and onStartIap,
 * onSubmitLeaderBoard and the onEventRecord methods cover purchases, scores and analytics. Most
 * handlers post their work with runOnUiThread, so SDK and view calls run on the UI thread whatever
 * thread invokes them, and purchase outcomes go back to native code through g.f with the pending
 * mIapIndex.
 */
package com.solrirex.cityracing3d;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.google.android.gms.games.Games;
import com.solrirex.racer.RewardListener;
import com.solrirex.racer.SDK;
import com.solrirex.racer.ads.AdBannerType;
import com.solrirex.racer.ads.AdNativeType;
import com.solrirex.racer.ads.canvas.listener.OnExitListener;
import com.solrirex.util.IabHelper;
import com.solrirex.util.IabResult;
import com.solrirex.util.Inventory;
import com.solrirex.util.MyIllegalStateException;
import com.solrirex.util.Purchase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class GameActivity extends BaseGameActivity
            implements OnJniListener {
    /**
     * Request code for the purchase flow started in onStartIap; its result comes back through
     * onActivityResult, where mHelper sees it first.
     */
    static final int RC_REQUEST = 10001;
    /**
     * Request code for the leaderboard screen opened by onSubmitLeaderBoard; onActivityResult has
     * no branch for it, so it takes the same path as any result mHelper does not claim.
     */
    static final int REQUEST_LEADERBOARD = 10002;

    /**
     * Codes that onGameRequest switches on; renumbering one breaks the match with the integer the
     * caller passes, and codes with no case fall to the default and return true.
     */
    private static final int SE_EXIT = 0;
    private static final int SE_RATE = 1;
    private static final int SE_MOREGAME = 2;
    private static final int SE_VIBRATOR = 3;
    private static final int SE_LEADERBOARD = 4;

    private static final int SE_GOOGLEPLUS = 5;
    private static final int SE_GOOGLEPLUS_AVAILABLE = 6;

    private static final int SE_FACEBOOK = 7;
    private static final int SE_FACEBOOK_AVAILABLE = 8;

    private static final int SE_TWITTER = 9;

    private static final int SE_VIDEO = 10;
    private static final int SE_VIDEO_AVAILABLE = 11;

    private static final int SE_GAME_START = 12;
    private static final int SE_GAME_PAUSE = 13;
    private static final int SE_GAME_RESUME = 14;
    private static final int SE_GAME_WIN = 15;
    private static final int SE_GAME_LOSE = 16;

    private static final int SE_DISABLE_AD = 17;
    private static final int SE_SHOW_BANNER = 18;
    private static final int SE_HIDE_BANNER = 19;
    
    private static final int SE_FACEBOOK_LOGIN = 20;
    private static final int SE_FACEBOOK_LOGOUT = 21;
    private static final int SE_FACEBOOK_INVITE = 22;
    
    private static final int SE_SHOW_INTER = 28;
    
    private static final int SE_SHOW_NATIVE = 30;
    private static final int SE_HIDE_NATIVE = 31;
    
    private static String TAG = "GameActivity";
    private RelativeLayout mLayout;
    private GameView mView;
    private Vibrator mVibrator;
    /**
     * Static and set in onCreate; onResume, onSaveInstanceState, onDestroy and onActivityResult
     * all call into it, so they rely on onCreate having run first.
     */
    public static FBConnect fbConnect;
    private JniProxy mJniProxy;
    private IabHelper mHelper;

    public static boolean mLibInit = false;
    /**
     * Set only by the billing setup callback; until it becomes true, onStartIap reports a failure
     * to native code instead of starting a purchase.
     */
    public static boolean mIapInit = false;
    /**
     * Static, so it keeps its value across activity instances in the same process; once
     * SE_DISABLE_AD clears it, nothing in this class sets it back to true.
     */
    public static boolean mEnableAd = true;
    /**
     * Index of the purchase in progress, written by onStartIap and read by
     * mPurchaseFinishedListener; a second request before the first finishes overwrites it.
     */
    private int mIapIndex = 0;
    /**
     * Last pause state applied, so repeated SE_GAME_PAUSE or SE_GAME_RESUME requests do nothing.
     */
    private boolean m_bGameCyclePause = false;
    /**
     * Pauses since the last interstitial; GameCyclePause shows one when this reaches 2 and resets
     * it, so with ads enabled every second pause gets one.
     */
    private int m_PauseCount = 0;
    private int m_InterCount = 0;
    /**
     * Last banner state requested through ShowBannerAd; OnGameStart resets it to false after
     * hiding the banner, so the next show request is not dropped as a repeat.
     */
    private boolean m_bBannerAd = false;

    /**
     * MEDIA_MOUNTED is the only state that counts as writable; a read-only mount returns false
     * here.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    /**
     * Accepts both mounted states, so a read-only card passes this check even though it fails the
     * writable one.
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    @Override protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        mJniProxy = new JniProxy(this, this);

        // bResult turns false only when storage cannot be read; an unwritable card is logged in
        // debug builds and startup goes on.
        boolean bResult = true;
        if (!isExternalStorageWritable()) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "External Storage can't Write");
            }
        }
        if (!isExternalStorageReadable()) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "External Storage can't read");
            }
            bResult = false;
        }

        // Makes sure the app's external files directory exists before the native libraries load,
        // for example <storage>/Android/data/<package>/files/.
        _dirChecker(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getApplicationContext().getPackageName() + "/files/");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // finish() only schedules the close; the rest of onCreate still runs, so the later
        // lifecycle methods find mView, mVibrator and fbConnect already set.
        if (!bResult) {
            Toast toast = Toast.makeText(GameActivity.this, R.string.app_read_storage_fail, Toast.LENGTH_LONG);
            toast.show();
            finish();
        }

        // openal is loaded ahead of racing3, so any symbols racing3 takes from it are already in
        // the process.
        System.loadLibrary("openal");
        System.loadLibrary("racing3");
        /* Create the GameView and set it as the ContentView for this Activity */
        mView = new GameView(getApplication(), this);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                , FrameLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mLayout = new RelativeLayout(this);
        mLayout.addView(mView);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(mLayout);

        mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        // The fbConnect lifecycle forwards below use this instance, so it is created here before
        // any of them can run.
        fbConnect = FBConnect.createSharedInstance(getApplication().getString(R.string.app_id), this);
        fbConnect.onCreate(icicle);
        
        SDK.setNativeAdType(AdNativeType.LONG);
        SDK.setNativeBgColor(android.graphics.Color.TRANSPARENT);
        SDK.onCreate(this);
        
        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsrHj8i85DCtPJcreQQY6"
        		+ "mi1kKQemf1O7ZsXDu9C2Ik2LkrKQ9kR+9VMNcWFbpc"
        		+ "/QP/RlltOzOMYJQBzn61mzgm4EHE2Oh9yYG4z2kueXDr/enhilmhYG4410kd16zJbgLHTvFB3ZIrHBqmS"
        		+ "heNbjXLwyUJrklrT7qpU7EiJETFOqHa5yQzEB"
        		+ "+enMw+rbeCwViisSwhNallOtdtLmTvB0W22bCBlvcjI7V3HfXqHxwAPv4g"
        		+ "+aFzZos/ETeH5oAt9OrlDvv03UvXugobcUIM8r"
        		+ "WKbMLHleYqaggvf7PDGHB2V6pWAzr3OeGjxrfFpjriXfaSobnArENYRzLySbX1aHXwIDAQAB";

        mHelper = new IabHelper(this, base64EncodedPublicKey);
        try {
            // enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(true);
        } catch (MyIllegalStateException e) {
            e.printStackTrace();
        }
        
        // Setup runs asynchronously; purchases requested before the listener sets mIapInit are
        // refused by onStartIap.
        try {
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            public void onIabSetupFinished(IabResult result) {
	            	Log.d(TAG, "Setup finished.");

	                if (!result.isSuccess()) {
	                    // Oh noes, there was a problem.
	                    Log.d(TAG, "Problem setting up in-app billing: " + result);
	                    mIapInit = false;
	                    return;
	                }

	                // Have we been disposed of in the meantime? If so, quit.
	                if (mHelper == null) return;
	                // IAB is fully set up. Now, let's get an inventory of stuff we own.
	                Log.d(TAG, "Setup successful. Querying inventory.");
	                try {
	                    // The inventory result is only logged by mGotInventoryListener; owned
	                    // items are not restored from it.
	                    mHelper.queryInventoryAsync(mGotInventoryListener);
	                } catch (MyIllegalStateException e) {
	                    e.printStackTrace();
	                }
	                // Reached even when queryInventoryAsync throws, since billing setup itself
	                // succeeded.
	                mIapInit = true;
	            }
	        });
        } catch (MyIllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory and any missing parents; an existing directory is left alone, and a
     * failed mkdirs is only logged in debug builds.
     */
    private void _dirChecker(String sDir) {
        File f = new File(sDir);

        if(!f.isDirectory()) {
            if(!f.mkdirs()) {
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "create directory failed.");
                }
            }
        }
    }

    /**
     * Pauses the ad SDK, the GameView and the app-events logger; the vibrator is cancelled later,
     * in onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SDK.onPause(this);
        mView.onPause();
        AppEventsLogger.deactivateApp( this );
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.onResume(this);
        fbConnect.onResume();
        // Deep links are checked on every resume, not only when the activity is created.
        fbConnect.DeepLinking();
        mView.onResume();
        AppEventsLogger.activateApp( this );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any 200 ms vibration started by SE_VIBRATOR once the activity is no longer
        // visible.
        mVibrator.cancel();
    }

    @Override
    protected void onDestroy() {
        // The ad SDK is torn down before super.onDestroy, and fbConnect after it.
        SDK.onDestroy(this);

        super.onDestroy();
        fbConnect.onDestroy();
        
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fbConnect.onSaveInstanceState(outState);
    }

    /**
     * The back key reaches the default handling only when it is not a repeat, SDK.onBackPressed
     * returns true and native g.b(27) returns false; in every other case it is consumed as
     * unhandled by returning false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getRepeatCount() == 0) &&
                (SDK.onBackPressed()) &&
                (!g.b(27))) {

            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // Failure is only logged; mIapInit keeps the value setup gave it.
                Log.d(TAG, "Failed to query inventory: " + result);
            }
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        // Reports the outcome to native code with g.f, pairing mIapIndex with the string g.i
        // returns for 7 on success or 8 on failure.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                g.f(mIapIndex, g.i(8));
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // Native code is told of the success before consumption starts, so a later
            // consumeAsync failure does not change what it was told.
            g.f(mIapIndex, g.i(7));

            // every purchase is consumed
            try {
                // Consuming the purchase lets the same product be bought again.
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } catch (MyIllegalStateException e) {
                e.printStackTrace();
            }

        }
    };
    
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs; native code was already told of the purchase in mPurchaseFinishedListener.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            } else {
                Log.d(TAG, "Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Toasts must be shown from the UI thread, so this can be called from any thread.
     */
    void ShowToastText(final String szText) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(GameActivity.this, szText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStartIap(int index) {
        // Stored before posting, so mPurchaseFinishedListener reads the index of the latest
        // request.
        mIapIndex = index;

        runOnUiThread(new Runnable() {
            public void run() {

                if (mIapInit) {
                    String payload = "example iap";
                    // Entry 0 is the fallback product; indexes 1 to 12 pick the entry at the same
                    // position.
                    String[] IAP_IDS = new String[]{
                            "com.welsatec.iap",
                            "com.welsatec.cityracing.dia12",
                            "com.welsatec.cityracing.dia36",
                            "com.welsatec.cityracing.dia60",
                            "com.welsatec.cityracing.dia150",
                            "com.welsatec.cityracing.dia500",
                            "com.welsatec.cityracing.dia2000",
                            "com.welsatec.cityracing.vip",
                            "com.welsatec.cityracing.gift1",
                            "com.welsatec.cityracing.gift2",
                            "com.welsatec.cityracing.gift3",
                            "com.welsatec.cityracing.gift4",
                            "com.welsatec.cityracing.gift5"};

                    String szName;
                    // Any index outside 1 to 12, such as 0, -1 or 13, takes the default and buys
                    // IAP_IDS[0] instead of throwing.
                    switch (mIapIndex) {
                        case 1:
                            szName = IAP_IDS[1];
                            break;
                        case 2:
                            szName = IAP_IDS[2];
                            break;
                        case 3:
                            szName = IAP_IDS[3];
                            break;
                        case 4:
                            szName = IAP_IDS[4];
                            break;
                        case 5:
                            szName = IAP_IDS[5];
                            break;
                        case 6:
                            szName = IAP_IDS[6];
                            break;
                        case 7:
                            szName = IAP_IDS[7];
                            break;
                        case 8:
                            szName = IAP_IDS[8];
                            break;
                        case 9:
                            szName = IAP_IDS[9];
                            break;
                        case 10:
                            szName = IAP_IDS[10];
                            break;
                        case 11:
                            szName = IAP_IDS[11];
                            break;
                        case 12:
                            szName = IAP_IDS[12];
                            break;
                        default:
                            szName = IAP_IDS[0];
                            break;
                    }
                    try {
                        // The result comes back through onActivityResult with RC_REQUEST and then
                        // reaches mPurchaseFinishedListener.
                        mHelper.launchPurchaseFlow(GameActivity.this, szName, RC_REQUEST,
                                mPurchaseFinishedListener, payload);
                    } catch (MyIllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without billing setup, native code gets the same failure report as a failed
                    // purchase, g.i(8), and a toast is shown.
                    g.f(mIapIndex, g.i(8));
                    ShowToastText("Iab setting invalid.");
                }
            }
        });
    }

    /**
     * Returns true for every code except the three availability queries, which return the checked
     * state; unknown codes also return true. It runs on the caller's thread: vibration, the
     * availability checks, SDK.playVideo and OpenURL are called directly, while the other handlers
     * post to the UI thread themselves.
     */
    public boolean onGameRequest(int event) {
        boolean result = true;
        switch (event) {
            case SE_RATE:
                JniProxy.RateGame();
                break;
            case SE_VIBRATOR:
                // Vibrates for 200 ms; onStop cancels any vibration still running.
                mVibrator.vibrate(200);
                break;
            case SE_GOOGLEPLUS:
                LoginGooglePlus(true);
                break;
            case SE_GOOGLEPLUS_AVAILABLE:
                result = isSignedIn();
                break;
            case SE_FACEBOOK:
                OpenURL("https://www.facebook.com/examplepage");
                break;
            case SE_FACEBOOK_AVAILABLE:
                result = fbConnect.isLoggedInOK();
                break;
            case SE_TWITTER:
                OpenURL("http://www.twitter.com/exampleaccount");
                break;
            case SE_VIDEO:
                SDK.playVideo(this);
                break;
            case SE_VIDEO_AVAILABLE:
                result = SDK.canPlayVideo();
                break;
            case SE_GAME_START:
                OnGameStart();
                break;
            case SE_EXIT:
                ExitGame();
                break;
            case SE_GAME_PAUSE:
                GameCyclePause(true);
                break;
            case SE_GAME_RESUME:
                GameCyclePause(false);
                break;
            case SE_GAME_WIN:
                break;
            case SE_GAME_LOSE:
                break;
            case SE_SHOW_BANNER:
                // With ads disabled, show and hide requests are both ignored; SE_DISABLE_AD has
                // already hidden the banner.
                if (mEnableAd) {
                    ShowBannerAd(true);
                }
                break;
            case SE_HIDE_BANNER:
                if (mEnableAd) {
                    ShowBannerAd(false);
                }
                break;
            case SE_DISABLE_AD:
                // Cleared before the hide, so later banner and native show requests are ignored as
                // well.
                mEnableAd = false;
                ShowBannerAd(false);
                break;
            case SE_FACEBOOK_LOGIN:
                FacebookLogin();
                break;
            case SE_FACEBOOK_LOGOUT:
                FacebookLogout();
                break;
            case SE_FACEBOOK_INVITE:
                FacebookInvite();
                break;
            case SE_SHOW_INTER:
                ShowInter(true);
                break;
            case SE_SHOW_NATIVE:
                ShowNative(true);
                break;
            case SE_HIDE_NATIVE:
                ShowNative(false);
                break;
            default:
                break;
        }
        return result;
    }
    
    /**
     * A show request with ads disabled hides the native ad instead; with ads enabled but no native
     * ad loaded, it does nothing.
     */
    public void ShowNative(boolean show) {
        runOnUiThread(new Runnable() {
            public void run() {
            	if (show && mEnableAd) {
    				if (SDK.getNativeLoaded()) {
    					// The banner stays up only when the SDK reports that the native ad may be
    					// shown together with it.
    					if (!SDK.getNativeWithBanner()) {
    						ShowBannerAd(false);
    					}
    					DisplayMetrics dis = getResources().getDisplayMetrics();
    		            // Height is 22 percent of the screen, for example (int)(1920 * 0.22) = 422
    		            // pixels.
    		            int h = (int)(dis.heightPixels * 0.22);
    					SDK.nativeAdShow(-1, h, -1, 0);
                    }
                } else {
                	SDK.nativeAdHide();
                }
            }
        });
    }
    
    /**
     * The process is killed only from the SDK's exit callback, after SDK.exitExtra; if that
     * callback never fires, the game keeps running.
     */
    public void ExitGame() {
        runOnUiThread(new Runnable() {
            public void run() {
            	SDK.exit(GameActivity.this, new OnExitListener() {
    				@Override
    				public void onExitEvent() {
    					SDK.exitExtra();
    					android.os.Process.killProcess(android.os.Process.myPid());
    				}
                });
            }
        });
    }
    
    /**
     * Sets up ads at game start: the banner is requested at bottom centre and hidden at once, so
     * later calls only have to show it, and m_bBannerAd is reset to match the hidden state.
     */
    public void OnGameStart() {
        runOnUiThread(new Runnable() {
            public void run() {
                SDK.setSmallBanner(true);
            	SDK.showFullScreen(GameActivity.this);
                SDK.adRequestBanner(GameActivity.this, AdBannerType.CENTER_BOTTOM);
                SDK.hideBanner(GameActivity.this);
                SDK.setRewardListener(new RewardListener() {
					@Override
					public void reward() {
						// A finished rewarded video is reported to native code as console command
						// "Video" with content "ok".
						g.OnConsole("Video", "ok");
					}
				});
                m_bBannerAd = false;
            }
        });
    	
    }
    
    /**
     * onGameRequest only ever passes true; the signOut branch is reached only by other callers.
     */
    public void LoginGooglePlus(boolean login) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (login) {
                    beginUserInitiatedSignIn();
                } else {
                    signOut();
                }
            }
        });
    }

    /**
     * The show flag is ignored; every call asks SDK.showGameAd for an interstitial.
     */
    public void ShowInter(boolean show) {
    	runOnUiThread(new Runnable() {
            public void run() {
            	SDK.showGameAd(GameActivity.this);
            }
        });
    }
    
    /**
     * Only a change of state does anything. On each new pause the counter rises; at 2 an
     * interstitial is shown, the counter resets, and the native ad is added only if the SDK allows
     * both together. On other pauses the native ad shows whenever one is loaded. If no native ad
     * is shown, the banner is shown instead. Resume hides both.
     */
    public void GameCyclePause(final boolean pause) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (m_bGameCyclePause != pause) {
                    m_bGameCyclePause = pause;
                    if (m_bGameCyclePause) {
                    	boolean bShowNative = false;
                    	boolean bShowBanner = false;
                        m_PauseCount ++;
                        if ((mEnableAd) && (m_PauseCount >=2)) {
                            SDK.showGameAd(GameActivity.this);
                            if (SDK.getNativeWithNgs() && SDK.getNativeLoaded()) {
                            	bShowNative = true;
                            }
                            m_PauseCount = 0;
                        } else if ((mEnableAd) && (SDK.getNativeLoaded())){
                        	bShowNative = true;
                        }
                        if (bShowNative) {
                        	if (SDK.getNativeWithBanner()) {
                        		bShowBanner = true;
                            }
                        	DisplayMetrics dis = getResources().getDisplayMetrics();
    			            int w = dis.widthPixels;
                        	// The native ad spans the full width and half the height, starting 31
                        	// percent down; on 1080x1920 this gives w=1080, h=960, x=10, y=595.
                        	int h = (int)(dis.heightPixels * 0.5);
                        	int x = (int)(dis.widthPixels * 0.01);
                        	int y = (int)(dis.heightPixels * 0.31);
                            SDK.nativeAdShow(w, h, x, y);
                        } else {
                        	bShowBanner = true;
                        }
                        if (bShowBanner) {
                        	// Shown directly through SDK without updating m_bBannerAd.
                        	SDK.showBanner(GameActivity.this);
                        }
                    } else {
                        // Resume hides both the banner and the native ad, whichever was shown.
                        SDK.hideBanner(GameActivity.this);
                        SDK.nativeAdHide();
                    }
                }               
            }
        });
    }
    
    /**
     * The flag is updated on the caller's thread, so a repeat of the same value is dropped at
     * once; the posted task reads the field when it runs and so applies the latest value.
     */
    public void ShowBannerAd(boolean show) {
        if (m_bBannerAd != show) {
            m_bBannerAd = show;
            runOnUiThread(new Runnable() {
                public void run() {
                    if (m_bBannerAd) {
                        SDK.showBanner(GameActivity.this);
                    } else {
                        SDK.hideBanner(GameActivity.this);
                    }
                }
            });
        }
    }
    
    
    
    /**
     * Calls FBConnect's static login handler on the UI thread.
     */
    public void FacebookLogin() {
    	runOnUiThread(new Runnable() {
            public void run() {
            	FBConnect.fbDidLogin();
            }
        });
    }
    
    public void FacebookLogout() {
    	runOnUiThread(new Runnable() {
            public void run() {
            	FBConnect.fbDidLogout();
            }
        });
    }
    
    /**
     * Uses the shared fbConnect instance, unlike login and logout, which call static FBConnect
     * methods.
     */
    public void FacebookInvite() {
    	runOnUiThread(new Runnable() {
            public void run() {
                fbConnect.sendRequestDialog();
            }
        });
    }
    
    /**
     * Runs on the calling thread and hands the URL to whichever app handles ACTION_VIEW.
     */
    public void OpenURL(String url)    {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(it);
    }

    /**
     * A negative value asks for the board instead of submitting a score: when signed in it opens
     * the leaderboard for sKey, and when signed out it starts sign-in. Values of 0 or more are
     * submitted only when signed in and are otherwise dropped; for example, 5000 sent while signed
     * out is lost.
     */
    @Override
    public void onSubmitLeaderBoard(String sKey, int lValue) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (isSignedIn()) {
                    if (lValue < 0) {
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                                sKey), REQUEST_LEADERBOARD);
                    } else {
                        Games.Leaderboards.submitScore(getApiClient(), sKey, lValue);
                    }
                } else {
                    if (lValue < 0) {
                        beginUserInitiatedSignIn();
                    }
                }
            }
        });
    }

    @Override
    public void onSubmitAchievement(String sKey, float lPercent) {
    }

    /**
     * Analytics events go to MobclickAgent on the UI thread, with or without a value.
     */
    @Override
    public void onEventRecord(String sKey) {
        runOnUiThread(new Runnable() {
            public void run() {
                MobclickAgent.onEvent(GameActivity.this, sKey);
            }
        });

    }

    @Override
    public void onEventRecord(String sKey, String sValue) {
        runOnUiThread(new Runnable() {
            public void run() {
                MobclickAgent.onEvent(GameActivity.this, sKey, sValue);
            }
        });
    }

    /**
     * Begin and End take the same sKey to mark the start and end of one timed event.
     */
    @Override
    public void onEventRecordBegin(String sKey) {
        runOnUiThread(new Runnable() {
            public void run() {
                MobclickAgent.onEventBegin(GameActivity.this, sKey);
            }
        });
    }

    @Override
    public void onEventRecordEnd(String sKey) {
        runOnUiThread(new Runnable() {
            public void run() {
                MobclickAgent.onEventEnd(GameActivity.this, sKey);
            }
        });
    }

    @Override
    public void onInterstitialAd() {
    }

    /**
     * mHelper gets the result first; only results it does not claim go on to fbConnect and super,
     * so a purchase result never reaches fbConnect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Pass on the activity result to the helper for handling
        try {
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves
                fbConnect.onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        } catch (MyIllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
    
    /**
     * Requests landscape when the current configuration is not landscape, then checks again
     * against the requested orientation, which also catches a device already in landscape whose
     * requested orientation is some other value.
     */
    public void adjustLandscape(){  
        Configuration mConfiguration = this.getResources().getConfiguration();  //获取设置的配置信息  
        int ori = mConfiguration.orientation; //获取屏幕方向  
        if (ori != Configuration.ORIENTATION_LANDSCAPE) {//当前屏幕不是正横  
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置屏幕为正横
        }  
        int rotatio = this.getRequestedOrientation();  
        if (rotatio != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置屏幕为正横
        }  
    }  
}
