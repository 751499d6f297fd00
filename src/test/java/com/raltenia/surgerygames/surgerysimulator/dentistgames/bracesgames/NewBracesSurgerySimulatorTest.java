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
import android.content.Context;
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

	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<NewBracesSurgerySimulator> launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(NewBracesSurgerySimulator.class, launcher).setup();
	}

	/** Passes a message from the native game through the bridge, as the game sends it. */
	private void fromGame(String method, String params) throws Exception {
		AndroidNDKHelper.RecieveCppMessage(method, new JSONObject(params));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void after(long millis) {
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
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	private JSONObject deviceInfo() throws Exception {
		ShadowLog.clear();
		fromGame("getInformationOfDevice", "{}");
		String sent = ShadowLog.getLogsForTag("AndroidNDKHelper").get(0).msg;
		assertTrue(sent.startsWith("to game: getInformationOfDevice "));
		return new JSONObject(sent.substring(sent.indexOf('{')));
	}

	@Test
	public void launchSetsRemindersAndAdsAndRegistersWithTheBridge() throws Exception {
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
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
			assertEquals((code + 1) * DAY, alarm.getTriggerAtMs() - now, 1000);
			assertEquals(NotifyService.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		assertTrue(Chartboost.hasInterstitial("Leaderboard"));

		fromGame("calMoreGame", "{}");
		assertEquals("market://search?q=pub:Sample+Studio", startedUrl());
	}
}
