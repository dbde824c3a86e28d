/*
 * Plain stand-in for the TalkingData game-analytics SDK, for building and running TD here:
 * each call writes one log line under its own tag, naming the event and the values it received.
 * It sends nothing. A game ships the real SDK jar in its place.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;

public class TalkingDataGA {
	static void log(String event, Object... values) {
		Log.i("TalkingDataGA", event + " " + Arrays.toString(values));
	}

	public static void init(Context context, String appId, String partnerId) {
		log("init", context, appId, partnerId);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static String getDeviceId(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		log("getDeviceId", deviceId);
		return deviceId;
	}
}
