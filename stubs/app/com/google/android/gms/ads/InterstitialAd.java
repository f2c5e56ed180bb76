/*
 * Stand-in for the ad service's interstitial: no ad network is reached here, so loadAd only notes
 * the request, no ad ever loads and show() does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		System.out.println("ad: interstitial " + adUnitId + " requested, not loaded (no ad network)");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
