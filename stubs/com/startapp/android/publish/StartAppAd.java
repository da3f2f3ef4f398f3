/*
 * Stand-in for the StartApp SDK's StartAppAd. There is no ad server here: it keeps its state only
 * and shows nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	private static String sDeveloperId;
	private static String sAppId;
	private boolean mLoading;
	private boolean mBackPressed;

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
		sDeveloperId = developerId;
		sAppId = appId;
	}

	public void loadAd() {
		mLoading = true;
	}

	public void onBackPressed() {
		mBackPressed = true;
	}
}
