/*
 * Drives ads from three networks for one activity: an AdMob banner laid over the activity's
 * content, an AdMob interstitial, a Chartboost interstitial at the "Leaderboard" location, and
 * Unity Ads. The constructor only stores the context, the activity and a screen flag. Each network
 * has its own init, load and show calls, which must run in that order; for example,
 * initializeAdmobInterstitial must come before loadAdmobInterstitial, which must come before
 * showAdmobInterstitial. When Chartboost fails to load, its delegate falls back to a Unity ad,
 * which needs initUnity to have run. The keys all come from ApplicationController.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AddsClass implements IUnityAdsListener {
    FrameLayout adLayout;
    /**
     * Holds the current banner; calladmob builds a new one on every call, and onStop and onDestroy
     * clear the reference.
     */
    FrameLayout inMobiAdLayout;
    /**
     * Holds the current banner; calladmob destroys and replaces it on each call.
     */
    AdView adMobAdView;
    Context context;
    Activity activity;
    boolean isLargeScreen = false;
    String TAG = "ChartBoast";
    boolean shouldWaitMoreToDisplayAdmobInterstitial = true;
    /**
     * Stays null until initializeAdmobInterstitial runs, and both load and show dereference it.
     */
    private InterstitialAd interstitialAdmob;
    // interstitial
    private InterstitialAd interstitial;


    public AddsClass(Context mContext, Activity mActivity, boolean isLargeScreen) {

        this.isLargeScreen = isLargeScreen;
        this.context = mContext;
        this.activity = mActivity;
    }

	/* Section for admob start */

    public void hideAdmob() {
        // Removes the banner from its layout without destroying it. It does nothing when there is
        // no banner or it is not attached.
        if (adMobAdView != null) {
            ViewGroup adMobParent = (ViewGroup) adMobAdView.getParent();

            // Detach the banner from its parent, if it is attached
            if (adMobParent != null) {

                adMobParent.removeView(adMobAdView);
            }
        }
    }

    /**
     * Each call builds a new layout and banner and adds them to the activity; the banner of an
     * earlier call is taken off and destroyed first. Any exception is swallowed, so a failed
     * banner is silent.
     */
    public void calladmob(boolean isBottom, boolean isCallFromInMobi) {
        try {

            inMobiAdLayout = new FrameLayout(activity);
            inMobiAdLayout.setForegroundGravity(Gravity.BOTTOM);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The layout spans the full width and wraps its height, and this gravity pins it to
            // the bottom or top edge once addContentView applies adParams.
            if (isBottom) {
                adParams.gravity = Gravity.BOTTOM;
            } else {
                adParams.gravity = Gravity.TOP;
            }

            // Taking the old banner out of its layout before destroy keeps a destroyed view out of
            // the view tree.
            if (adMobAdView != null) {
                hideAdmob();
                adMobAdView.destroy();
            }
            adMobAdView = null;
            adMobAdView = new AdView(context);
            // The unit id and size must be set before loadAd; SMART_BANNER makes the width follow
            // the screen.
            adMobAdView.setAdUnitId(ApplicationController.admobId);
            adMobAdView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobAdView.loadAd(adRequest);
            inMobiAdLayout.addView(adMobAdView);
            // addContentView places the layout on top of the activity's existing content rather
            // than replacing it.
            activity.addContentView(inMobiAdLayout, adParams);

            inMobiAdLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }

    }

    /* Section for admob end */

    /*section for chart boast strt*/
	/*Function for Chartboast*/
private ChartboostDelegate delegate = new ChartboostDelegate() {
    // Returning true here, and in the display and more-apps hooks below, lets every request and
    // display go ahead.
    @Override
    public boolean shouldRequestInterstitial(String location) {
        Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
        return true;
    }


    @Override
    public boolean shouldDisplayInterstitial(String location) {
        Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
        return true;
    }

    @Override
    public void didCacheInterstitial(String location) {
        Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
    }

    // On failure, this falls back to Unity; callNormalUnity shows nothing if no Unity ad is ready.
    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + ((location != null) ? location : "null") + " Error: " + error.name());
        callNormalUnity();
    }

    @Override
    public void didDismissInterstitial(String location) {
        Log.i(TAG, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));

    }

    @Override
    public void didDisplayInterstitial(String location) {
        Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
    }

    @Override
    public boolean shouldRequestMoreApps(String location) {
        Log.i(TAG, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
        return true;
    }


};


    public void initializeChartBoast() {

        // The SDK starts first, then receives the lifecycle calls, and the delegate is set before
        // caching so the callbacks for this first cache request reach it.
        Chartboost.startWithAppId(activity, ApplicationController.chartBoastAppID, ApplicationController.chartBoastAppSignature);

        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
        Chartboost.setDelegate(delegate);
        Chartboost.cacheInterstitial("Leaderboard");
    }


    public void showChartBoast() {
        // Shows only an already cached ad; otherwise nothing happens and nothing is re-cached, so
        // loadChartBoast has to be called to fetch the next one.
        if (Chartboost.hasInterstitial("Leaderboard")) {
            Chartboost.showInterstitial("Leaderboard");
        }

    }

    public void loadChartBoast() {
        Chartboost.cacheInterstitial("Leaderboard");

    }

    /**
     * This only drops the layout reference; the banner stays in place and keeps running.
     */
    public void onStop() {
        inMobiAdLayout = null;
    }

    public void onDestroy() {
        inMobiAdLayout = null;
        // The banner is destroyed but left attached to its layout.
        if (adMobAdView != null) {
            adMobAdView.destroy();
        }
    }


    /*section for chart boast end*/

    /*section for admob Intersitial*/
    public void initializeAdmobInterstitial() {
        // The ad is bound to the stored context, with the unit id taken from
        // ApplicationController.
        interstitialAdmob = new InterstitialAd(context);
        interstitialAdmob.setAdUnitId(ApplicationController.admobIdIntersitial);
    }


    public void loadAdmobInterstitial() {

        // Each call requests a fresh ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAdmob.loadAd(adRequest);
    }

    public void showAdmobInterstitial() {
        // When nothing has loaded yet, this is a silent no-op. An AdMob interstitial shows once,
        // so it must be loaded again before the next show.
        if (interstitialAdmob.isLoaded()) {
            interstitialAdmob.show();
        }

    }
    /*section for admob Intersitial close*/


    public void onResume() {


    }



/*-----------------------below is section for Unity-------------------------*/

    public void initUnity() {
        // Initialize the Ads service
        UnityAds.initialize(activity, ApplicationController.Unityid, this);
    }


    public void callNormalUnity() {

        // Shows the default placement only if it is ready, with no retry. The listener callbacks
        // below are empty, so the ready, start, finish and error events change nothing here.
        if (UnityAds.isReady()) {
            // Show the ad as soon as one is ready
            UnityAds.show(activity);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }

/*-----------------------above is section for Unity-------------------------*/


}
