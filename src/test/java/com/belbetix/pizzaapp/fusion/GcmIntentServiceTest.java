/*
 * Tests both routes of a push through GcmIntentService: listeners on a running main screen, and a
 * notification when none runs. Before each test, a restaurant is preset and the first start is
 * marked as done. Pushes are delivered by calling onHandleIntent directly, so the snapshot and any
 * notification are built synchronously on the test thread. Only the listener calls wait for the
 * main looper.
 */
package com.belbetix.pizzaapp.fusion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.service.ConfigurationService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pushes; an order update on the shown Current order tab is in CurrentOrderFragmentTest. */
public class GcmIntentServiceTest extends AppTestCase {

	/**
	 * Order update JSON with status ACCEPTED, sent in the "orderUpdate" extra.
	 */
	private static final String ACCEPTED = "{\"message\":\"Ordine accettato dal ristorante\",\"status\":\"ACCEPTED\"}";
	/**
	 * Promotion JSON whose message the tests expect to see in a dialog and in the notification
	 * text.
	 */
	private static final String PROMOTION = "{\"message\":\"Stasera due pizze al prezzo di una\"}";

	@Before
	public void restaurantChosen() {
		chooseRestaurant(1, "Pizzeria Castello");
		// Done before any activity is built, so every test starts past the first-start state.
		new ConfigurationService(RuntimeEnvironment.getApplication()).setFirstTime(false);
	}

	@Test
	public void aPromotionShowsThePromotionDialogInTheAppOrFromItsNotification() throws Exception {
		// The test relies on the running screen having registered a listener, so the push takes
		// the listener path.
		ActivityController<PizzaAppContentActivity> running = Robolectric.buildActivity(PizzaAppContentActivity.class).setup();
		push("promotion", PROMOTION);
		// Listeners are called from a Runnable posted to the main looper, so it must idle before
		// the dialog exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Stasera due pizze al prezzo di una", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// After destroy, the listener list is expected to be empty, so the second push falls back
		// to a notification.
		running.destroy();
		// Reset, so the later dialog check cannot pick up the dialog from the first half.
		ShadowAlertDialog.reset();
		push("promotion", PROMOTION);
		Notification notification = notification();
		assertEquals("Stasera due pizze al prezzo di una", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		// The PendingIntent's saved Intent is what a tap would start; building the activity from
		// it stands for the tap.
		Robolectric.buildActivity(PizzaAppContentActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
		assertEquals("Stasera due pizze al prezzo di una", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void anOrderUpdateWithTheAppClosedPostsANotificationThatOpensTheCurrentOrderTab() throws Exception {
		// Created and destroyed, so no screen listens when the push arrives.
		Robolectric.buildActivity(PizzaAppContentActivity.class).setup().destroy();
		push("orderUpdate", ACCEPTED);

		Notification notification = notification();
		assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PizzaAppContentActivity.class.getName(), open.getComponent().getClassName());
		// The notification's Intent carries the push JSON unchanged.
		assertEquals(ACCEPTED, open.getStringExtra("orderUpdate"));
		// An "orderUpdate" extra is expected to select navigation index 2 on start.
		assertEquals(2, Robolectric.buildActivity(PizzaAppContentActivity.class, open).setup().get().getSupportActionBar()
				.getSelectedNavigationIndex());
	}

	@Test
	public void aNotificationOpenedOnTheRunningMainScreenSwitchesToTheCurrentOrderTab() throws Exception {
		ActivityController<PizzaAppContentActivity> running = Robolectric.buildActivity(PizzaAppContentActivity.class).setup();
		// Without extras, the screen opens on index 0.
		assertEquals(0, running.get().getSupportActionBar().getSelectedNavigationIndex());
		// the platform pauses a running activity to hand it a new intent, then resumes it
		running.pause().newIntent(new Intent(running.get(), PizzaAppContentActivity.class).putExtra("orderUpdate", ACCEPTED)).resume();
		assertEquals(2, running.get().getSupportActionBar().getSelectedNavigationIndex());
	}

	/** Delivers a push as the platform does: an Intent with the extra reaching the service. */
	private static void push(String extra, String json) {
		Intent intent = new Intent().putExtra(extra, json);
		// Calling onHandleIntent directly bypasses the service's own worker thread.
		Robolectric.buildService(GcmIntentService.class, intent).create().get().onHandleIntent(intent);
	}

	private static Notification notification() {
		// get(0) takes the first notification. With the fixed id 1, a later push would replace it
		// rather than add one.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
	}
}
