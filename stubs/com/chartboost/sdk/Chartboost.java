// Stand-in for the Chartboost SDK (ad service, not rebuilt): a cached location is filled with a
// placeholder interstitial, and showing it is logged. Caching fails when the device has no
// connected network. The delegate hears of each step as it would from the network.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	private static Activity activity;
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();

	public static void startWithAppId(Activity hostActivity, String appId, String appSignature) {
		activity = hostActivity;
		cached.clear();
	}

	public static void onCreate(Activity hostActivity) {
	}

	public static void onStart(Activity hostActivity) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/**
	 * The delegate hears back before this returns, unlike the SDK, which loads over the network
	 * and reports later.
	 */
	public static void cacheInterstitial(String location) {
		if (!delegate.shouldRequestInterstitial(location)) {
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			delegate.didFailToLoadInterstitial(location,
					CBError.CBImpressionError.INTERNET_UNAVAILABLE);
			return;
		}
		cached.add(location);
		delegate.didCacheInterstitial(location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(String location) {
		if (cached.contains(location) && delegate.shouldDisplayInterstitial(location)) {
			cached.remove(location);
			Log.i("Chartboost", "interstitial shown: " + location);
			delegate.didDisplayInterstitial(location);
		}
	}
}
