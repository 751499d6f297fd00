/*
 * Gives a per-install identifier plus a few device facts. The Context constructor fills the static
 * uuid once per process, either reading it from a private preferences file or creating a random
 * one and saving it there, so later launches reuse the same value. getDeviceUuid reads that field,
 * so the Context constructor must have run first. The other methods read Build fields, screen
 * density or the clock and share no state.
 */
package com.melrenor.guess.flag.helping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames.NewBracesSurgerySimulator;

import java.util.Calendar;
import java.util.UUID;

public class DeviceUuidFactory {
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	protected static final String PREFS_DEVICE_NAME = "device_name";
	protected static volatile UUID uuid;
	protected static volatile String deviceName;

	public DeviceUuidFactory(Context context) {
		// The check outside the lock skips locking once uuid is set. The check inside repeats it
		// so two racing threads cannot each create and store a different id. Volatile makes the
		// assigned value visible to other threads.
		if (uuid == null) {
			synchronized (DeviceUuidFactory.class) {
				if (uuid == null) {

					final SharedPreferences prefs = context
							.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					final String id = prefs.getString(PREFS_DEVICE_ID, null);

					Log.i("Device Id   ", "Id  -----" + id);
					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						uuid = UUID.fromString(id);
						Log.i("Device Id   ", "Id  -----" + id);
					} else {

						// Generate a random id and write it out to the prefs file

						uuid = UUID.randomUUID();
						// commit writes synchronously, so the id is on disk before the constructor
						// returns.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString())
								.commit();
					}
				}
			}
		}
	}

	/**
	 * Overloading picks this constructor for a NewBracesSurgerySimulator argument, and it leaves
	 * uuid untouched.
	 */
	public DeviceUuidFactory(NewBracesSurgerySimulator context) {
	}

	public String getDeviceUuid() {
		return uuid.toString();
	}

	public String getDeviceName() {
		return Build.MODEL;
	}

	public String getDeviceVersionName() {
		return Build.VERSION.RELEASE;
	}

	public String isRatina(Context con) {
		DisplayMetrics dm = con.getResources().getDisplayMetrics();

		String str = "no";

		// The test is strictly above 300 dpi: a density of 320 gives "yes", while 300 or 240 gives
		// "no".
		if (dm.densityDpi > 300) {
			// We have a Ratina display
			str = "yes";
		}

		return str;

	}

	public String getCurentDate() {
		Calendar rightNow = Calendar.getInstance();
		Long timeInMilliSeconds = rightNow.getTimeInMillis();
		String datString = Utils.getDate(timeInMilliSeconds, "yyyy-MM-dd");
		return datString;
	}

}
