// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd, which no registry here serves:
// no ad server is behind it, so a request never loads an ad and show() has nothing to show.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest adRequest) {
	}

	/**
	 * Fixed false here; the SDK gives true once an ad loads.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
