/*
 * Stand-in for the AdMob SDK's AdView: a View that keeps its size, unit id and request. There is no
 * ad server here, so it stays empty and its request stays loading.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private boolean mLoading;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		mLoading = true;
	}

	public boolean isLoading() {
		return mLoading;
	}
}
