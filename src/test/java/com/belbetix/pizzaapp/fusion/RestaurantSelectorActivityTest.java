/*
 * Exercises RestaurantSelectorActivity's three ways of finding restaurants: a postal code search,
 * the load extra that lists all of them, and a GPS fix. It also covers the error dialogs, the tap
 * that stores a restaurant and opens the main screen, the hint taken from pulled settings, and the
 * help dialog shown once. Searches end asynchronously, so waitForList holds each test until the
 * adapter has rows. assertRow builds a row through the adapter and checks its name and distance,
 * and latestDialogMessage reads the newest alert, giving null when none has shown. Location,
 * connectivity and the looper are driven through Robolectric shadows.
 */
package com.belbetix.pizzaapp.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.tasks.PullSettingTask;
import com.belbetix.pizzaapp.ui.HelpDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RestaurantSelectorActivityTest extends AppTestCase {

	@Test
	public void searchByPostalCodeListsTheRestaurantsWithTheirDistance() throws Exception {
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.rest_selector_eb_cap)).setText("6500");
		activity.findViewById(R.id.rest_selector_btn_search_cap).performClick();

		ListView list = waitForList(activity);
		assertEquals(1, list.getAdapter().getCount());
		assertRow(list, 0, "Pizzeria Castello", "0.0 km");
	}

	@Test
	public void loadExtraSearchesAllByNameWithoutDistance() throws Exception {
		// The load extra lists all four restaurants, with no distance shown on the rows.
		Intent intent = new Intent(getApplication(), RestaurantSelectorActivity.class).putExtra("load", true);
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class, intent).setup().get();

		ListView list = waitForList(activity);
		assertEquals(4, list.getAdapter().getCount());
		assertRow(list, 0, "Pizzeria Castello", null);
	}

	@Test
	public void gpsFixSearchesTheNearbyRestaurantsWithTheirDistance() throws Exception {
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		RadioButton gps = (RadioButton) activity.findViewById(R.id.rest_selector_cb_use_gps);
		// a device without GPS is asked to turn location on, as one with GPS off
		shadowOf(locationManager).removeProvider(LocationManager.GPS_PROVIDER);
		// Checking GPS with no provider raises a dialog; its positive button opens the system
		// location settings, and the radio button ends up unchecked again.
		gps.setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(gps.isChecked());

		// With the provider enabled, a simulated fix at 46.0, 8.95 triggers a nearby search whose
		// first row is Pizzeria del Lago at "0.4 km". The GPS button is unchecked once the fix has
		// been used.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		gps.setChecked(true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(46.0);
		fix.setLongitude(8.95);
		fix.setAccuracy(20);
		shadowOf(locationManager).simulateLocation(fix);

		ListView list = waitForList(activity);
		assertRow(list, 0, "Pizzeria del Lago", "0.4 km");
		assertFalse(gps.isChecked());
	}

	@Test
	public void gpsWithoutAFixGivesUpAfterTheTimeout() throws Exception {
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		RadioButton gps = (RadioButton) activity.findViewById(R.id.rest_selector_cb_use_gps);
		gps.setChecked(true);
		// Advancing the main looper by MAX_FETCH_LOCATION_MS_TIME with no fix reaches the timeout,
		// which shows the GPS-failed message and unchecks the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StaticData.MAX_FETCH_LOCATION_MS_TIME));

		assertEquals(activity.getString(R.string.restaurant_gps_failed_message), latestDialogMessage());
		assertFalse(gps.isChecked());
	}

	@Test
	public void failedOrOfflineSearchShowsItsErrorDialog() throws Exception {
		// a search that fails after one that listed restaurants
		Intent intent = new Intent(getApplication(), RestaurantSelectorActivity.class).putExtra("load", true);
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class, intent).setup().get();
		waitForList(activity);
		// Pointing backend_url at port 1 on the loopback address makes the next search request
		// fail, and the restaurants error message then appears asynchronously.
		setProperty("backend_url", "http://127.0.0.1:1/api/");
		activity.findViewById(R.id.rest_selector_btn_search_cap).performClick();
		waitFor(() -> activity.getString(R.string.restaurants_error_message).equals(latestDialogMessage()));

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the search is stopped before any request, so the connectivity
		// message is asserted at once without waiting.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.findViewById(R.id.rest_selector_btn_search_cap).performClick();
		assertEquals(activity.getString(R.string.errordialog_connectivity_error_message), latestDialogMessage());
	}

	@Test
	public void tappingARestaurantStoresItAndOpensTheMainScreen() throws Exception {
		Intent intent = new Intent(getApplication(), RestaurantSelectorActivity.class).putExtra("load", true);
		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class, intent).setup().get();
		ListView list = waitForList(activity);

		// Tapping row 1 stores restaurant id 2 and starts PizzaAppContentActivity.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(2, RestaurantServiceSingleton.getInstance(activity).getRestaurant().getId());
		assertEquals(PizzaAppContentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchDisclaimerFromTheSettingsReplacesTheHintInASingleRestaurantApp() throws Exception {
		// With id 1 the pulled settings supply a disclaimer that replaces the hint. When the id
		// goes back to 0, the stored settings are still there, yet a new activity shows the
		// default rest_selector_hint string. The id therefore decides, alongside the setting,
		// which text is shown.
		setProperty("id", "1");
		// The settings task is run directly and awaited until its labels are stored, before any
		// activity reads them.
		new PullSettingTask(getApplication(), true).execute();
		waitFor(() -> SettingServiceSingleton.getInstance(getApplication()).getSetting().getLabels().hasLabels());

		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		assertEquals("Consegna a domicilio solo entro 10 km dal ristorante",
				((TextView) activity.findViewById(R.id.rest_textview_hint)).getText().toString());

		setProperty("id", "0");
		activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		assertEquals(activity.getString(R.string.rest_selector_hint),
				((TextView) activity.findViewById(R.id.rest_textview_hint)).getText().toString());
	}

	@Test
	public void helpIsShownOnceOnTheFirstRun() throws Exception {
		// The help URL ends with the registration id, so registration must finish first. The
		// segment after mobile is 0 here, while the main-screen test with id 1 gets 1.
		GcmMessaging.register(getApplication(), StaticData.GCM_SENDER);
		waitFor(() -> !GcmMessaging.getRegistrationId(getApplication()).isEmpty());

		RestaurantSelectorActivity activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		Dialog help = ((HelpDialog) activity.getSupportFragmentManager().findFragmentByTag("help")).getDialog();
		assertTrue(help.isShowing());
		assertEquals(PropertyService.getPropertyAsString("backend_url", activity) + "v/1/help/mobile/0?type=android&id="
				+ GcmMessaging.getRegistrationId(activity),
				shadowOf((WebView) help.findViewById(R.id.help_dialog_webview)).getLastLoadedUrl());

		// A second activity in the same run has no help fragment, so the dialog appears only on
		// the first creation.
		activity = Robolectric.buildActivity(RestaurantSelectorActivity.class).setup().get();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("help"));
	}

	private static ListView waitForList(RestaurantSelectorActivity activity) throws Exception {
		// Waits until the adapter is set and has at least one row; a search that lists nothing
		// never meets this condition.
		final ListView list = (ListView) activity.findViewById(R.id.rest_selector_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** The row's name and, when expected, its shown distance (null: no distance shown). */
	private static void assertRow(ListView list, int position, String name, String distance) {
		// Passing null as convertView makes the adapter inflate a new row rather than reuse one.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(name, ((TextView) row.findViewById(R.id.restaurant_item_name)).getText().toString());
		TextView distanceView = (TextView) row.findViewById(R.id.restaurant_item_distance);
		// The distance view must be visible exactly when a distance is expected; its text is
		// compared only in that case.
		assertEquals(distance != null, distanceView.getVisibility() == View.VISIBLE);
		if (distance != null) {
			assertEquals(distance, distanceView.getText().toString());
		}
	}

	private static String latestDialogMessage() {
		// Returns null while no alert exists, so a polling condition can call it before the first
		// dialog appears; String.valueOf turns a null message into "null".
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
