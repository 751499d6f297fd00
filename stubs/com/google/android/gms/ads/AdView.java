// Stand-in for AdMob's banner (ad service, not rebuilt): every request is filled with a
// placeholder, a solid bar 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		// Any size gives 50 dp, unlike SMART_BANNER's varying height.
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0xff, 0xb3, 0x00));
		Log.i("AdMob", "banner loaded: " + adUnitId);
	}

	public void destroy() {
		setBackground(null);
		Log.i("AdMob", "banner destroyed: " + adUnitId);
	}
}
