package com.belbetix.pizzaapp.fusion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.belbetix.pizzaapp.logic.RegisterDeviceTask;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Keeps the push registration id in the app's preferences, valid for the app version that got it.
 */
public class GcmMessaging {

	/**
	 * The stored id, or "" when none is stored or the app's version changed since it was stored.
	 */
	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(StaticData.PREFS_NAME, Context.MODE_PRIVATE);
		String registrationId = prefs.getString(StaticData.PREFS_GCM_REGISTRATION_ID, "");
		if (prefs.getInt(StaticData.VERSION_CODE, Integer.MIN_VALUE) != getAppVersion(context)) {
			Log.i(GcmMessaging.class.getSimpleName(), "App version changed, registration id not valid");
			return "";
		}
		return registrationId;
	}

	/**
	 * Obtains a new id off the UI thread, stores it and sends it to the backend.
	 */
	public static void register(final Context context, final String senderId) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String registrationId = GoogleCloudMessaging.getInstance(context).register(senderId);
					context.getSharedPreferences(StaticData.PREFS_NAME, Context.MODE_PRIVATE).edit()
							.putString(StaticData.PREFS_GCM_REGISTRATION_ID, registrationId)
							.putInt(StaticData.VERSION_CODE, getAppVersion(context)).commit();
					return registrationId;
				} catch (IOException e) {
					Log.e(GcmMessaging.class.getSimpleName(), "GCM registration failed", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String registrationId) {
				if (registrationId != null) {
					new RegisterDeviceTask(context, registrationId).execute();
				}
			}
		}.execute();
	}

	private static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
