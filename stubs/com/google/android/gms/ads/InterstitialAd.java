/*
 * Stand-in for the AdMob SDK's InterstitialAd. There is no ad server here: a request stays loading,
 * the ad is never loaded, and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String mAdUnitId;
	private int mRequests;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		mRequests++;
	}

	public boolean isLoading() {
		return mRequests > 0;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
