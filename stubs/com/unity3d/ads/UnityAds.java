// Stand-in for the Unity Ads SDK (ad service, not rebuilt): once initialised, a placeholder ad is
// ready; showing it is logged and the listener hears it start and finish.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

	public enum FinishState {
		COMPLETED
	}

	public enum UnityAdsError {
	}

	private static final String PLACEMENT = "video";
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		// Ready at once, unlike the SDK, which downloads first.
		listener.onUnityAdsReady(PLACEMENT);
	}

	public static boolean isReady() {
		return listener != null;
	}

	public static void show(Activity activity) {
		listener.onUnityAdsStart(PLACEMENT);
		Log.i("UnityAds", "ad shown: " + PLACEMENT);
		listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
	}
}
