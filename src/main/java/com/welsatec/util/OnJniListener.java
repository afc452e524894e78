/*
 * These are the callbacks JniProxy forwards to, one for each of its static methods except
 * RateGame.
 */
package com.welsatec.util;

public interface OnJniListener {
	void onStartIap(int index);
	boolean onGameRequest(int event);
	void onSubmitLeaderBoard(String sKey, int lValue);
	void onSubmitAchievement(String sKey, float lPercent);
	void onEventRecord(String sKey);
	void onEventRecord(String sKey, String sValue);
	void onEventRecordBegin(String sKey);
	void onEventRecordEnd(String sKey);
	void onInterstitialAd();
}
