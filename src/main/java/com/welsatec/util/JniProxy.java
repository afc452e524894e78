/*
 * Each static method forwards to the listener stored by the latest constructor call. A JniProxy
 * must therefore be built before any call, or these throw NullPointerException. RateGame is the
 * exception: it opens the store page itself with the stored context.
 */
package com.welsatec.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Keeps the activity's listener for the native engine, which calls these static methods. */
public class JniProxy {

	private static Context mContext;
	private static OnJniListener mListener;

	/**
	 * The constructor only writes static fields, so a second instance replaces the first one's
	 * context and listener.
	 */
	public JniProxy(Context context, OnJniListener listener) {
		mContext = context;
		mListener = listener;
	}

	public static void onStartIap(int index) {
		mListener.onStartIap(index);
	}

	public static boolean onGameRequest(int event) {
		return mListener.onGameRequest(event);
	}

	public static void onSubmitLeaderBoard(String sKey, int lValue) {
		mListener.onSubmitLeaderBoard(sKey, lValue);
	}

	public static void onSubmitAchievement(String sKey, float lPercent) {
		mListener.onSubmitAchievement(sKey, lPercent);
	}

	public static void onEventRecord(String sKey) {
		mListener.onEventRecord(sKey);
	}

	public static void onEventRecord(String sKey, String sValue) {
		mListener.onEventRecord(sKey, sValue);
	}

	public static void onEventRecordBegin(String sKey) {
		mListener.onEventRecordBegin(sKey);
	}

	public static void onEventRecordEnd(String sKey) {
		mListener.onEventRecordEnd(sKey);
	}

	public static void onInterstitialAd() {
		mListener.onInterstitialAd();
	}

	public static void RateGame() {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
		mContext.startActivity(it);
	}
}
