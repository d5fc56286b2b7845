/*
 * Robolectric tests of the user form that follows the Order tab. openForm reuses OrderFragmentTest
 * to order a beer for tomorrow with a stored user and to submit through to the form. Each test
 * then fills fields or taps radio buttons or submit, and checks the alerts and the JSON that
 * BackendStub records for order 1. Sending needs a push registration id, so tests that expect a
 * send call registerForPush first. Location tests feed fixes to the shadow LocationManager and
 * advance the main looper's clock to reach timeouts. The activity controller kept by
 * OrderFragmentTest drives the lifecycle here.
 */
package com.belbetix.pizzaapp.ui;

import static com.belbetix.pizzaapp.ui.OrderFragmentTest.click;
import static com.belbetix.pizzaapp.ui.OrderFragmentTest.message;
import static com.belbetix.pizzaapp.ui.OrderFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendStub;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.User;
import com.belbetix.pizzaapp.fusion.GcmMessaging;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.UserServiceSingleton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserInfoFragmentTest extends AppTestCase {

	@Test
	public void submitSendsTheOrderWithTheUserAndShowsTheCurrentOrderTab() throws Exception {
		registerForPush();
		PizzaAppContentActivity activity = openForm();
		// The street comes prefilled from the stored user.
		assertEquals("Via Roma 1", text(activity, R.id.order_userdata_streetaddress));
		((TextView) activity.findViewById(R.id.order_userdata_phone)).setText("091 555 66 77");
		click(activity, R.id.order_userdata_submit);
		// The send completes later, so the test waits for the submitted order to be stored.
		waitFor(() -> new OrderService(activity).getSubmittedOrder() != null);

		// BackendStub.order(1) holds the JSON sent for order id 1; it is null when nothing was
		// sent.
		JsonObject sent = JsonParser.parseString(BackendStub.order(1)).getAsJsonObject();
		assertEquals("Birra", sent.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString());
		assertEquals("091 555 66 77", sent.getAsJsonObject("user").get("phoneNumber").getAsString());
		// The user's token in the sent JSON is the push registration id.
		assertEquals(GcmMessaging.getRegistrationId(activity), sent.getAsJsonObject("user").get("token").getAsString());
		assertEquals(1, new OrderService(activity).getSubmittedOrder().getId());
		// The status reaches SUBMITTED in a later step, so it has a wait of its own.
		waitFor(() -> new OrderService(activity).getSubmittedOrder().getOrderStatus() == OrderStatus.SUBMITTED);
		assertTrue(new OrderService(activity).getCurrentOrder().getItemList().isEmpty());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtCount).getVisibility());
		// After the send, the back stack is empty and navigation index 2, the current-order tab,
		// is selected.
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(2, activity.getSupportActionBar().getSelectedNavigationIndex());
		// The edited phone number is saved to the stored user.
		assertEquals("091 555 66 77", UserServiceSingleton.getInstance(activity).getUser().getPhoneNumber());
	}

	@Test
	public void failuresShowTheirDialogAndSendNothing() throws Exception {
		PizzaAppContentActivity activity = openForm();
		// With no push registration, the submit is refused with the c2dm error.
		click(activity, R.id.order_userdata_submit);
		assertEquals(activity.getString(R.string.order_userdata_c2dm_error_message), message());
		// The later steps need a registration id, so the test waits until one is stored.
		waitFor(() -> !GcmMessaging.getRegistrationId(activity).isEmpty());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the submit shows the connectivity error.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(activity, R.id.order_userdata_submit);
		assertEquals(activity.getString(R.string.errordialog_connectivity_error_message), message());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		((TextView) activity.findViewById(R.id.order_userdata_phone)).setText("");
		click(activity, R.id.order_userdata_submit);
		// The missing-field message arrives later, hence the wait on message().
		waitFor(() -> "Nome, cognome e numero di telefono sono obbligatori".equals(message()));
		// None of the refusals sent an order or stored a submitted one.
		assertNull(BackendStub.order(1));
		assertNull(new OrderService(activity).getSubmittedOrder());
	}

	@Test
	public void myPositionAsksForLocationOrSendsAFixOf30MetresOrBetter() throws Exception {
		registerForPush();
		PizzaAppContentActivity activity = openForm();
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, choosing my position asks for it to be enabled; the negative button
		// declines.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		click(activity, R.id.order_userdata_rb_mycoords);
		AlertDialog askToEnable = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.order_userdata_gpsnotactive_title), shadowOf(askToEnable).getTitle());
		askToEnable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		OrderFragmentTest.idle();

		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(activity, R.id.order_userdata_rb_mycoords);
		// An 80 m fix is too rough; after 2 s on the clock, a 12 m fix is within the 30 m limit.
		shadowOf(locations).simulateLocation(fix(46.1, 8.9, 80));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		shadowOf(locations).simulateLocation(fix(46.0037, 8.9511, 12));
		OrderFragmentTest.idle();

		// a second try after that fix, with only a rough one known, gives up after 25 s too
		click(activity, R.id.order_userdata_rb_myaddress);
		// A rough fix arrives while my address is chosen, so it is the only recent fix when my
		// position is chosen again.
		shadowOf(locations).simulateLocation(fix(46.1, 8.9, 80));
		click(activity, R.id.order_userdata_rb_mycoords);
		// After 25 s with no good fix, the unable-to-fetch dialog shows and the choice falls back
		// to my address.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertEquals(activity.getString(R.string.order_userdata_unabletofetchaccuratelocation_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(((RadioButton) activity.findViewById(R.id.order_userdata_rb_myaddress)).isChecked());

		// a new fix outlasts leaving the app and coming back
		click(activity, R.id.order_userdata_rb_mycoords);
		shadowOf(locations).simulateLocation(fix(46.0037, 8.9511, 12));
		OrderFragmentTest.idle();
		// Pausing and resuming the same activity must keep the fix just accepted.
		OrderFragmentTest.controller.pause().stop().restart().start().resume();
		OrderFragmentTest.idle();
		// With coordinates the stand-in takes a home delivery without an address.
		((TextView) activity.findViewById(R.id.order_userdata_streetaddress)).setText("");
		click(activity, R.id.order_userdata_submit);
		// The wait covers the send, which completes later.
		waitFor(() -> BackendStub.order(1) != null);

		JsonObject user = JsonParser.parseString(BackendStub.order(1)).getAsJsonObject().getAsJsonObject("user");
		// The sent coordinates are those of the last 12 m fix.
		assertEquals(46.0037, user.get("latitude").getAsDouble(), 1e-6);
		assertEquals(8.9511, user.get("longitude").getAsDouble(), 1e-6);
	}

	/** Stores a push registration id as the splash screen does. */
	private static void registerForPush() throws Exception {
		GcmMessaging.register(RuntimeEnvironment.getApplication(), StaticData.GCM_SENDER);
		// Registration completes later, so the id is awaited.
		waitFor(() -> !GcmMessaging.getRegistrationId(RuntimeEnvironment.getApplication()).isEmpty());
	}

	/** A beer ordered for tomorrow by a stored user, then next on the Order tab. */
	private static PizzaAppContentActivity openForm() throws Exception {
		PizzaAppContentActivity activity = OrderFragmentTest.openOrderTab(1, OrderFragmentTest.beer());
		// Gson reads this relaxed JSON with unquoted names and values into the User.
		UserServiceSingleton.getInstance(activity).setUser(new Gson().fromJson(
				"{firstname:Mario,lastname:Rossi,streetAddress:'Via Roma 1',cap:6900,city:Lugano,phoneNumber:'091 123 45 67'}", User.class));
		// Tomorrow, so the time is never too soon.
		OrderFragmentTest.pickTime(activity, 1);
		// Submitting from the Order tab opens the user form.
		click(activity, R.id.order_mainview_btn_submit);
		return activity;
	}

	/**
	 * Builds a GPS fix stamped with both the current wall clock and the elapsed-realtime clock, so
	 * it reads as just taken.
	 */
	private static Location fix(double latitude, double longitude, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}
}
