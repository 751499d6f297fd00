/*
 * Runs a Cocos2d-x game activity that loads the native "game" library, registers itself with
 * AndroidNDKHelper, and offers public methods taking a JSONObject that open store or web pages,
 * show ads through AddsClass, show a rating dialog or send device and session data back. Lifecycle
 * callbacks keep shared ApplicationController state current: onResume records a start time,
 * onPause turns it into an accumulated session length and flags when another package's activity is
 * on top, and onStop sets a flag that onCreate, the ad calls and onDestroy clear. On creation it
 * also clears earlier notifications and schedules three NotifyService starts, one, two and three
 * days ahead.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdView;
import com.melrenor.guess.flag.helping.DeviceUuidFactory;
import com.melrenor.guess.flag.helping.XMLParsingAndShowCrossPromotion;

import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBracesSurgerySimulator extends Cocos2dxActivity {

	static {
			// Loading in the static initializer makes the native library present before any
			// instance of the activity exists.
			System.loadLibrary("game");
		}

	private static final String TAG = "Dungeons";

	static final int RC_REQUEST = 10007;

	private String inAppKey = "";
	JSONObject params;

	Activity activity;
	Context context;
	AdView adMobAdView;
	FrameLayout inMobiAdLayout;

	AddsClass adsClass;
	Long sessionStartTime, lastSessionLength;
	Date date;

	XMLParsingAndShowCrossPromotion xmlParsing;

	FrameLayout adLayout;
	RelativeLayout main;
	Handler delayHandler;
	String messageToShare = "";
	String productID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with AndroidNDKHelper; getInformationOfDevice later sends its
		// result back through the same helper.
		AndroidNDKHelper.SetNDKReciever(this);

		context = this;
		activity = this;
		xmlParsing = new XMLParsingAndShowCrossPromotion(
				NewBracesSurgerySimulator.this);

		// Ad providers are set up once here, so the later load and show calls in the ad methods
		// act on an initialized AddsClass.
		adsClass = new AddsClass(context, activity, false);
		adsClass.initializeChartBoast();
		adsClass.initializeAdmobInterstitial();

		adsClass.initUnity();

		ApplicationController.setShouldCallCP(context, false);
		ApplicationController.sethomeButtonPressed(context, false);

		String publicKey = ApplicationController.publicKey;
		doNotificationWork();
	}

	// notifaction code is started
	private void doNotificationWork() {

		NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Removes every notification this app posted, then cancels the three alarms; a
		// PendingIntent built with the same Intent and request code 0–2 matches the one from
		// callAlarmService, so AlarmManager.cancel removes it.
		nMgr.cancelAll();
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < 3; i++) {
			Intent intent1 = new Intent(context, NotifyService.class);
			PendingIntent pendingIntent = PendingIntent.getService(context, i,
					intent1, PendingIntent.FLAG_ONE_SHOT);
			alarmManager.cancel(pendingIntent);
		}
		// Resets the counter that NotifyService uses as notification id and limit, so the next
		// three service starts post ids 1, 2 and 3.
		ApplicationController.Notification_id = 1;

		callAlarmService();

	}

	// we call the alarm service 3 times
	private void callAlarmService() {
		AlarmManager alarmManager[] = new AlarmManager[3];
		Long timeToSend = 0L;
		for (int i = 0; i < 3; i++) {

			Intent intent1 = new Intent(context, NotifyService.class);
			PendingIntent pendingIntent = PendingIntent.getService(context, i,
					intent1, PendingIntent.FLAG_ONE_SHOT);
			alarmManager[i] = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// The delay grows by one day per alarm: 24*60*60*1000 = 86,400,000 ms for i=0,
			// 172,800,000 for i=1 and 259,200,000 for i=2.
			if (i == 0) {

				timeToSend = 24 * 60 * 60 * 1000l;
			}

			else if (i == 1) {

				timeToSend = 2 * 24 * 60 * 60 * 1000l;
			}

			else if (i == 2) {

				timeToSend = 3 * 24 * 60 * 60 * 1000l;
			}

			// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device when due; each alarm
			// has its own request code i, so setting one does not replace the others.
			alarmManager[i].set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + timeToSend, pendingIntent);
		}

	}

	public void calMoreGame(JSONObject prms) {

		String url = "market://search?q=pub:Sample+Studio";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	public void calPrivatePolicy(JSONObject prms) {

		String url = "http://sample-studio.example/privacy.html";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	public void showCharBoast(JSONObject prms) {

		// Only unpaid builds get the ad: shouldCallCP is cleared, the ad is loaded, and it is
		// shown 5,000 ms later on a Handler bound to the calling thread's Looper.
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadChartBoast();

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					adsClass.showChartBoast();
				}
			}, 5000);
		}
	}

	public void showRatingAlert(JSONObject prms) {

		xmlParsing.showRatingDialog();
	}

	public void stopSessionIfapplicationInBackGround(JSONObject prms) {
		Log.i(TAG, "If App is in backGroud ");
	}

	public void getDeviceInfo(JSONObject prms) {
		Log.i(TAG, "Device Info ");
	}

	public void downloadXML(JSONObject prms) {
		Log.i(TAG, "Download XML ");
	}

	public void removeNotificationBatch(JSONObject prms) {
		Log.i(TAG, "Remove Batch ");
	}

	public void callNotificaton(JSONObject prms) {
		Log.i(TAG, "Call Notification");
	}

	@Override
	public void onResume() {
		super.onResume();

		date = new Date();

		// A home flag left by onPause means the user came back from another app; both flags are
		// cleared before the new session start is stored.
		if (ApplicationController.gethomeButtonPressed(context)) {
			ApplicationController.setShouldCallCP(context, false);
			ApplicationController.sethomeButtonPressed(context, false);
			Log.i("Show cross", "Show Cross");
		}
		// Start of the visit in milliseconds; onPause subtracts it to get this visit's length.
		sessionStartTime = date.getTime();
	}

	@Override
	public void onPause() {
		super.onPause();

		date = new Date();
		// Assumes onResume ran first; if sessionStartTime is still null, unboxing it throws.
		lastSessionLength = date.getTime() - sessionStartTime;
		Long timeToBeAdded = ApplicationController.getSessionLength(context);

		// Adds this visit to the stored total; for example, resuming at 1,000,000 and pausing at
		// 1,045,000 adds 45,000 ms.
		timeToBeAdded = timeToBeAdded + lastSessionLength;

		ApplicationController.setSessionLength(context, timeToBeAdded);
		System.out.println("Today is " + timeToBeAdded + "   "
				+ lastSessionLength);

		// When another package's activity is on top, the home flag is stored so the next onResume
		// can react to it.
		if (isApplicationSentToBackground(this)) {

			ApplicationController.sethomeButtonPressed(context, true);
		}
	}

	@Override
	public void onBackPressed() {
		Log.i("BAck Press", "Back press");
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key, so the default back handling, which would finish
		// the activity, does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// do nothing
			Log.i("BAck Press", "Back press");
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	public void calladmob(JSONObject params) {
		adsClass.calladmob(false, false);
	}

	public void callAdmobIntersitial(JSONObject params) {

		// Same sequence as showCharBoast, with the AdMob interstitial loaded and then shown 5,000
		// ms later.
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadAdmobInterstitial();

			Handler handler = new Handler();

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					adsClass.showAdmobInterstitial();
				}
			}, 5000);
		}
	}

	public void callInMobi(JSONObject params) {

	}

	public void hideAdmob(JSONObject params) {
		adsClass.hideAdmob();
	}

	public void callPlayHeaven(JSONObject params) {
		Log.i("Play Heav", "Play Hea");
	}

	public void callRevmobBanner(JSONObject params) {

	}

	public void hideRevmobBanner(JSONObject params) {

	}

	public void callRevMob(JSONObject params) {

	}

	public void hideInMobi(JSONObject params) {

	}

	public void callRevmobPopUp(JSONObject params) {

	}

	public void callChartBoast(JSONObject params) {

		// Same sequence as showCharBoast: paid check, flag cleared, load, then show after 5,000
		// ms.
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadChartBoast();

			Handler handler = new Handler();

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					adsClass.showChartBoast();
				}
			}, 5000);
		}
	}

	public void callInMobiInstAdd(JSONObject params) {

	}

	public boolean isNetConnected() {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when there is no active network; true is returned only
		// when the network is both available and connected.
		if (ni == null || !ni.isAvailable() || !ni.isConnected()) {
			return false;
		} else {
			return true;
		}

	}

	// showing the dialog

	private void showMessageDialog(String message) {
		// The dialog can't be dismissed with back or an outside tap, only with its OK button,
		// whose listener does nothing beyond the default dismissal.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int id) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();

		inMobiAdLayout = null;
		// Setting shouldCallCP here lets onCreate, onResume after a home press, onDestroy and each
		// ad call clear it again.
		ApplicationController.setShouldCallCP(context, true);

		Log.d("Stop", "MYonStop is called");
		// Passes the stop event on to the ad providers.
		adsClass.onStop();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApplicationController.setShouldCallCP(context, false);

		System.gc();

		inMobiAdLayout = null;
		adsClass.onDestroy();
	}

	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task; an empty list is treated as not being
		// in the background.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			// True only when the top task's activity belongs to a package other than this app's.
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public void callNormalUnity(JSONObject params) {
		adsClass.callNormalUnity();
	}

	// calling to get all the information of device
	public void getInformationOfDevice(JSONObject params) {
		DeviceUuidFactory deviceInfo = new DeviceUuidFactory(context);

		// Converts the stored milliseconds to whole seconds by integer division, for example
		// 125,400 ms becomes 125.
		Long sessionLength = ApplicationController.getSessionLength(context) / 1000l;
		try {
			JSONObject json = new JSONObject();
			// On a fresh object, accumulate stores each value as put would; all keys differ, so
			// none turns into an array.
			json.accumulate("UUID", deviceInfo.getDeviceUuid());
			json.accumulate("DEVICE_NAME", deviceInfo.getDeviceName());
			json.accumulate("VERSION_NAME", deviceInfo.getDeviceVersionName());
			json.accumulate("IS_RATINA", deviceInfo.isRatina(context));
			json.accumulate("CURRENT_DATE", deviceInfo.getCurentDate());
			json.accumulate("SESSION_LENGTH", sessionLength);
			json.accumulate("PACKAGE_NAME", context.getPackageName());

			Log.i("Show ", "Show ");
			// Sent as a message named getInformationOfDevice; a JSONException while building the
			// object skips the send and only prints the trace.
			AndroidNDKHelper.SendMessageWithParameters("getInformationOfDevice",
					json);

		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	public void openCrossPromoteApp(JSONObject params) {

		try {
			// A missing "appURL" key throws JSONException, which is printed, and no activity is
			// started.
			String urlToHit = params.getString("appURL");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToHit));
			context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
