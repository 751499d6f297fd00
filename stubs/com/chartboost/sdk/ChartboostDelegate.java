// Stand-in for the Chartboost SDK's delegate (ad service, not rebuilt): every callback is optional.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {

	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	public void didCacheInterstitial(String location) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void didDismissInterstitial(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public boolean shouldRequestMoreApps(String location) {
		return true;
	}
}
