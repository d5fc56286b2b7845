/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which no registry serves: it hands out a
 * registration id of its own, made once per install. Pushes themselves are Intents to
 * GcmIntentService, as the platform would deliver them.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public String register(String... senderIds) throws IOException {
		SharedPreferences sp = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
		String id = sp.getString("installId", null);
		if (id == null) {
			id = "gcm-" + UUID.randomUUID();
			sp.edit().putString("installId", id).commit();
		}
		return id;
	}
}
