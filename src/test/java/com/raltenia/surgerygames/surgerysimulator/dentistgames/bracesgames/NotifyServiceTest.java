/*
 * Drives NotifyService under Robolectric. One test starts it four times and checks that only three
 * reminders are posted, each opening the game. The other test checks that the stop broadcast takes
 * effect only when it carries RQS set to 1.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startsOneToThreePostRemindersThatOpenTheGame() {
		// Resetting the static id counter makes the reminders land on ids 1, 2 and 3, which the
		// loop below looks up.
		ApplicationController.Notification_id = 1;
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class)
				.create();
		// Four starts against an expected count of three check that the fourth start adds no new
		// reminder.
		for (int start = 1; start <= 4; start++) {
			service.startCommand(0, start);
		}

		ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));
		assertEquals(3, posted.size());
		for (int id = 1; id <= 3; id++) {
			Notification reminder = posted.getNotification(id);
			assertEquals("New app", reminder.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("Come back! I need your help",
					reminder.extras.getString(Notification.EXTRA_TEXT));
			Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
			assertEquals(NewBracesSurgerySimulator.class.getName(), tap.getComponent().getClassName());
			// Only the third reminder's intent carries fromNotification as true; the first two
			// must read false.
			assertEquals(id == 3, tap.getBooleanExtra("fromNotification", false));
		}
	}

	@Test
	public void stopBroadcastNeedsRqsOne() {
		NotifyService service = Robolectric.buildService(NotifyService.class).create()
				.startCommand(0, 1).get();

		// A broadcast without the RQS extra must leave the service running.
		app.sendBroadcast(new Intent(NotifyService.ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(service).isStoppedBySelf());
		app.sendBroadcast(new Intent(NotifyService.ACTION).putExtra("RQS", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
