package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, then plays the native messages given in -Dgame.messages
 * ("name {json}; name {json}...") through the bridge and prints what came of each: the app's log
 * (ads shown, messages sent back to the game), activities started and dialogs shown. Left out of
 * the plain test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		// Prints the app's log to standard output next to each message.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(NewBracesSurgerySimulator.class, launcher).setup();
		System.out.println("== launched " + launcher.getComponent().getClassName());

		int dialogs = 0;
		// Without the property nothing is played; empty pieces, such as after a trailing
		// semicolon, are skipped.
		for (String message : System.getProperty("game.messages", "").split(";")) {
			message = message.trim();
			if (message.isEmpty()) {
				continue;
			}
			// Text before the first brace is the method name; with no brace the parameters are {}.
			// "showRatingAlert" gives showRatingAlert with {}.
			int brace = message.indexOf('{');
			String method = (brace < 0 ? message : message.substring(0, brace)).trim();
			JSONObject params = new JSONObject(brace < 0 ? "{}" : message.substring(brace));
			System.out.println("== from game: " + method + " " + params);
			AndroidNDKHelper.RecieveCppMessage(method, params);
			// Six seconds of looper time lets the five-second interstitial delay run out.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

			for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
				System.out.println("   activity started: " + started.getAction() + " "
						+ started.getDataString());
			}
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// dialogs counts those already printed, so each dialog prints once across all
			// messages.
			for (; dialogs < shown.size(); dialogs++) {
				AlertDialog dialog = (AlertDialog) shown.get(dialogs);
				System.out.println("   dialog shown: " + shadowOf(dialog).getTitle() + " - "
						+ shadowOf(dialog).getMessage());
			}
		}
	}
}
