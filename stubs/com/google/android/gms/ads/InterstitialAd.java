/*
 * Stand-in for the AdMob SDK's InterstitialAd. There is no ad server here: a request stays loading,
 * the ad is never loaded, and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoading;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		mLoading = true;
	}

	public boolean isLoading() {
		return mLoading;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
