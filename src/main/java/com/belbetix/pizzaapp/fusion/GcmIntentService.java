/*
 * Turns each incoming push Intent into either listener calls or a status-bar notification. The
 * listeners sit in one static list shared by every instance and guarded by the class lock.
 * onHandleIntent runs on the service's worker thread, takes a snapshot of the list under that
 * lock, and posts the calls to the main looper. When the snapshot is empty, it builds a
 * notification instead. Tapping it opens PizzaAppContentActivity with the original extras.
 */
package com.belbetix.pizzaapp.fusion;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belbetix.pizzaapp.domain.OrderUpdate;
import com.belbetix.pizzaapp.domain.Promotion;
import com.belbetix.pizzaapp.listeners.IPushListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles a push message, an Intent with the extras "orderUpdate" and/or "promotion" (JSON). The
 * registered listeners are told on the main thread; with none, a notification opens the main
 * screen with the same extras.
 */
public class GcmIntentService extends IntentService {

	/**
	 * Static, so listeners registered by screens outlive each service instance. Every access locks
	 * on the class object, the same lock the static synchronized methods use.
	 */
	private static final List<IPushListener> listeners = new ArrayList<IPushListener>();

	public GcmIntentService() {
		super("GcmIntentService");
	}

	public static synchronized void addOnNewPushListener(IPushListener listener) {
		listeners.add(listener);
	}

	public static synchronized void removeOnNewPushListener(IPushListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String orderUpdateJson = intent.getStringExtra("orderUpdate");
		final String promotionJson = intent.getStringExtra("promotion");
		Log.i(GcmIntentService.class.getSimpleName(), "Push received: " + orderUpdateJson + " " + promotionJson);
		final List<IPushListener> current;
		synchronized (GcmIntentService.class) {
			// The copy lets the main-thread loop run without the lock. A listener removed after
			// this point still gets this push.
			current = new ArrayList<IPushListener>(listeners);
		}
		// With no listener, the push becomes a notification, so it is not lost while no screen
		// listens.
		if (current.isEmpty()) {
			sendNotification(intent, orderUpdateJson, promotionJson);
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (IPushListener listener : current) {
					if (StringUtils.isNotBlank(orderUpdateJson)) {
						// The order update JSON is not parsed here; listeners only learn that one
						// arrived.
						listener.onNewOrderUpdate();
					}
					if (StringUtils.isNotBlank(promotionJson)) {
						// The JSON is parsed again for each listener, so each gets its own
						// Promotion object.
						listener.onNewPromotion(new Gson().fromJson(promotionJson, Promotion.class));
					}
				}
			}
		});
	}

	private void sendNotification(Intent push, String orderUpdateJson, String promotionJson) {
		// When both extras are set, the notification shows the order update's message.
		String message = StringUtils.isNotBlank(orderUpdateJson)
				? new Gson().fromJson(orderUpdateJson, OrderUpdate.class).getMessage()
				: new Gson().fromJson(promotionJson, Promotion.class).getMessage();
		Intent open = new Intent(this, PizzaAppContentActivity.class);
		// Copies every extra of the push, so the opened screen reads the same "orderUpdate" or
		// "promotion" JSON.
		open.putExtras(push);
		// NEW_TASK is needed to start an activity from a service. CLEAR_TOP with SINGLE_TOP hands
		// the Intent to an existing instance through onNewIntent instead of stacking a second one.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the extras
		// of the latest push. Recent platform versions require a mutability flag.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels are required from Android O on. Creating an existing channel again changes
			// nothing, so this runs on every push.
			manager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("push");
		}
		builder.setSmallIcon(R.drawable.notification_icon).setContentTitle(getString(R.string.app_name))
				.setContentText(message).setContentIntent(pendingIntent).setAutoCancel(true);
		// The fixed id 1 makes each new notification replace the previous one rather than stack.
		manager.notify(1, builder.build());
	}
}
