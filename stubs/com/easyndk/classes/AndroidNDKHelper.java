// Stand-in for the EasyNDK bridge between the native game and Java (on no registry). The native
// side is not rebuilt: what would go to it is written to the log, and RecieveCppMessage is the
// entry that the native game calls to reach a handler of the receiver by name.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {

	private static final String TAG = "AndroidNDKHelper";

	private static Object receiver;

	public static void SetNDKReciever(Object reciever) {
		receiver = reciever;
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		// Only logged; the EasyNDK bridge passes it to native code.
		Log.i(TAG, "to game: " + methodName + " " + params);
	}

	public static void RecieveCppMessage(final String methodName, final JSONObject params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				try {
					receiver.getClass().getMethod(methodName, JSONObject.class)
							.invoke(receiver, params);
				} catch (ReflectiveOperationException e) {
					Log.e(TAG, "no handler " + methodName, e);
				}
			}
		});
	}
}
