/*
 * Exercises the game activity under Robolectric: each test launches it as the launcher would, then
 * feeds it messages through the native bridge the way the game sends them. The helpers all work on
 * the main looper. fromGame posts a message and drains the looper, and after advances the looper's
 * clock. The checks then read what the activity did through the log, the next started activity and
 * values kept through ApplicationController. Each test covers one strand: launch reminders and
 * ads, links, the rating dialog, device info, lifecycle flags, the banner, delayed interstitials
 * and the back key.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.chartboost.sdk.Chartboost;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewBracesSurgerySimulatorTest {

	/**
	 * One day in milliseconds (86,400,000); reminder alarms are checked against whole multiples of
	 * it.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<NewBracesSurgerySimulator> launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs the activity through create, start and resume, so each test begins with it in
		// the foreground.
		return Robolectric.buildActivity(NewBracesSurgerySimulator.class, launcher).setup();
	}

	/** Passes a message from the native game through the bridge, as the game sends it. */
	private void fromGame(String method, String params) throws Exception {
		AndroidNDKHelper.RecieveCppMessage(method, new JSONObject(params));
		// RecieveCppMessage only posts to the main looper, so the handler has not run until the
		// looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void after(long millis) {
		// Runs whatever was posted with a delay that falls due within the given time; the
		// interstitial tests use this for their five-second wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private int logged(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				count++;
			}
		}
		return count;
	}

	private String startedUrl() {
		// Each call consumes one recorded start, and null means nothing has been started since the
		// last call.
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	private JSONObject deviceInfo() throws Exception {
		// Clearing the log makes the reply to this request the first AndroidNDKHelper line, which
		// index 0 relies on.
		ShadowLog.clear();
		fromGame("getInformationOfDevice", "{}");
		String sent = ShadowLog.getLogsForTag("AndroidNDKHelper").get(0).msg;
		assertTrue(sent.startsWith("to game: getInformationOfDevice "));
		// The reply is logged as the method name followed by the JSON text, so parsing from the
		// first brace recovers the object.
		return new JSONObject(sent.substring(sent.indexOf('{')));
	}

	@Test
	public void launchSetsRemindersAndAdsAndRegistersWithTheBridge() throws Exception {
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// A notification posted before launch lets the test check that launching clears existing
		// notifications.
		notifications.notify(7, new Notification());
		ApplicationController.setShouldCallCP(app, true);
		long now = SystemClock.elapsedRealtime();
		launch();

		assertEquals(0, shadowOf(notifications).size());
		assertFalse(ApplicationController.getShouldCallCP(app));
		List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class))
				.getScheduledAlarms();
		assertEquals(3, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			int code = shadowOf(alarm.operation).getRequestCode();
			// The request code picks the day: code 0 must fire one day after launch and code 2
			// three days after. The one-second delta allows for drift from the captured start
			// time.
			assertEquals((code + 1) * DAY, alarm.getTriggerAtMs() - now, 1000);
			assertEquals(NotifyService.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		assertTrue(Chartboost.hasInterstitial("Leaderboard"));

		fromGame("calMoreGame", "{}");
		assertEquals("market://search?q=pub:Sample+Studio", startedUrl());
	}

	@Test
	public void linksFromTheGameOpenTheirPages() throws Exception {
		launch();
		fromGame("calPrivatePolicy", "{}");
		assertEquals("http://sample-studio.example/privacy.html", startedUrl());
		fromGame("openCrossPromoteApp", "{\"appURL\":\"market://details?id=other.game\"}");
		assertEquals("market://details?id=other.game", startedUrl());

		// Without an appURL nothing is started, so the next started activity is null.
		fromGame("openCrossPromoteApp", "{}");
		assertNull(startedUrl());
		fromGame("downloadXML", "{}");
		assertEquals(1, logged("Dungeons", "Download XML"));
	}

	@Test
	public void ratingDialogRateButtonOpensTheStorePage() throws Exception {
		launch();
		fromGame("showRatingAlert", "{}");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The count is already 1 before any click, because showing the dialog, not clicking it,
		// raises it.
		assertEquals(1, ApplicationController.getRatingDialogCount(app));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + app.getPackageName(), startedUrl());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void deviceInfoGoesBackToTheGame() throws Exception {
		launch();
		// 150900 ms must come back as SESSION_LENGTH 150, so the game receives whole seconds with
		// the remainder dropped.
		ApplicationController.setSessionLength(app, 150900L);

		JSONObject info = deviceInfo();
		// 36 characters is the length of a hyphenated UUID string; the last check shows that a
		// second request returns the same one.
		assertEquals(36, info.getString("UUID").length());
		assertNotNull(info.getString("DEVICE_NAME"));
		assertNotNull(info.getString("VERSION_NAME"));
		assertEquals("yes", info.getString("IS_RATINA"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				info.getString("CURRENT_DATE"));
		assertEquals(150, info.getLong("SESSION_LENGTH"));
		assertEquals(app.getPackageName(), info.getString("PACKAGE_NAME"));
		assertEquals(info.getString("UUID"), deviceInfo().getString("UUID"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void hdpiScreenIsNotRatina() throws Exception {
		launch();
		assertEquals("no", deviceInfo().getString("IS_RATINA"));
	}

	@Test
	public void sessionLengthAndFlagsFollowTheLifecycle() throws Exception {
		ApplicationController.setSessionLength(app, 120000L);
		ActivityController<NewBracesSurgerySimulator> controller = launch();
		// Real time passes here, so the pause adds a small amount to the stored 120000 ms; the
		// check accepts 120030 up to just under 130000.
		Thread.sleep(30);
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("other.app", "other.app.Main");
		// With another app's task reported on top, pausing must set the home-button flag, and
		// resuming clears it again.
		shadowOf(app.getSystemService(ActivityManager.class))
				.setTasks(Collections.singletonList(other));
		controller.pause();

		long stored = ApplicationController.getSessionLength(app);
		assertTrue(stored >= 120030 && stored < 130000);
		assertTrue(ApplicationController.gethomeButtonPressed(app));
		controller.resume();
		assertFalse(ApplicationController.gethomeButtonPressed(app));
		// Stopping sets ShouldCallCP and destroying clears it, so the order of these calls matters
		// to the two checks.
		controller.pause().stop();
		assertTrue(ApplicationController.getShouldCallCP(app));
		controller.destroy();
		assertFalse(ApplicationController.getShouldCallCP(app));
	}

	@Test
	public void bannerGoesOnTopAndComesOff() throws Exception {
		NewBracesSurgerySimulator activity = launch().get();
		fromGame("calladmob", "{}");

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner layout is taken as the last child added to the content view, and the banner
		// as that layout's first child.
		FrameLayout bannerLayout = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		View banner = bannerLayout.getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.TOP,
				((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity);
		fromGame("hideAdmob", "{}");
		assertNull(banner.getParent());
	}

	@Test
	public void interstitialsShowFiveSecondsAfterTheCall() throws Exception {
		launch();
		fromGame("callAdmobIntersitial", "{}");
		fromGame("callChartBoast", "{}");
		// At 4999 ms nothing has shown yet; one more millisecond reaches the five-second delay,
		// and each interstitial then shows once.
		after(4999);
		assertEquals(0, logged("AdMob", "interstitial shown"));
		assertEquals(0, logged("Chartboost", "interstitial shown"));
		after(1);
		assertEquals(1, logged("AdMob", "interstitial shown"));
		assertEquals(1, logged("Chartboost", "interstitial shown"));

		// This ad is checked with no clock advance, so it has to show without the delay.
		fromGame("callNormalUnity", "{}");
		assertEquals(1, logged("UnityAds", "ad shown"));
	}

	@Test
	public void unlockAllStopsInterstitials() throws Exception {
		launch();
		ApplicationController.setApplicationPaid(app, true);
		fromGame("callAdmobIntersitial", "{}");
		fromGame("showCharBoast", "{}");
		after(5000);
		assertEquals(0, logged("AdMob", "interstitial shown"));
		assertEquals(0, logged("Chartboost", "interstitial shown"));
	}

	@Test
	public void withoutNetworkChartboostFallsBackToUnity() throws Exception {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// With no active network, Chartboost caching fails, so the Chartboost call must end in a
		// Unity ad after the delay.
		shadowOf(cm).setActiveNetworkInfo(null);
		NewBracesSurgerySimulator activity = launch().get();
		assertFalse(activity.isNetConnected());
		// Clearing the log drops the launch-time lines, so the counts cover only this call.
		ShadowLog.clear();
		fromGame("callChartBoast", "{}");
		after(5000);
		assertEquals(1, logged("UnityAds", "ad shown"));
		assertEquals(0, logged("Chartboost", "interstitial shown"));
	}

	@Test
	public void backKeyIsSwallowed() {
		NewBracesSurgerySimulator activity = launch().get();
		assertTrue(activity.isNetConnected());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Both the down and up events of back are dispatched, and the activity must still not be
		// finishing.
		assertFalse(activity.isFinishing());
	}
}
