package com.melrenor.guess.flag.helping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	/**
	 * Formats the given time in milliseconds with the given SimpleDateFormat pattern.
	 */
	public static String getDate(long milliSeconds, String dateFormat) {
		// Locale.US keeps digits and month names the same whatever the device locale.
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
		return formatter.format(new Date(milliSeconds));
	}
}
