/*
 * Drives PizzaAppContentActivity under Robolectric, using state placed beforehand in the
 * restaurant, order and setting singletons. The tests cover the action bar title and tabs, the
 * hand-over to RestaurantSelectorActivity when the id property is 10, and the home button's guard
 * on a submitted order. They also cover the help and info pages, whose URLs start with the
 * backend_url property. State is stored before each activity is built with setup(), since the
 * assertions read what the activity shows once created. Work that ends asynchronously, such as the
 * settings pull or the GCM registration, is awaited through its visible result before anything is
 * asserted.
 */
package com.belbetix.pizzaapp.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.Pizza;
import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.ui.HelpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

public class PizzaAppContentActivityTest extends AppTestCase {

	@Test
	public void mainScreenShowsTheRestaurantTabsAndPullsItsSettings() throws Exception {
		Restaurant restaurant = new Restaurant(1, "Pizzeria Castello", 0);
		restaurant.setDescription("Pizze al forno a legna");
		RestaurantServiceSingleton.getInstance(getApplication()).setRestaurant(restaurant);
		// One item in the current order is what the Ordine tab's custom view later shows as the
		// count "1".
		OrderServiceSingleton.getInstance(getApplication()).addItemToCurrentOrder(new Pizza("Margherita", "", 12));

		PizzaAppContentActivity activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals("Pizzeria Castello", bar.getTitle());
		assertEquals("Pizze al forno a legna", bar.getSubtitle());
		assertEquals(3, bar.getTabCount());
		assertEquals("Menu", bar.getTabAt(0).getText());
		assertEquals("Ordine", bar.getTabAt(1).getText());
		assertEquals("Stato ordine", bar.getTabAt(2).getText());
		assertEquals("1", ((TextView) bar.getTabAt(1).getCustomView().findViewById(R.id.txtCount)).getText().toString());
		// The settings arrive from the backend in the background; the minimum pre-order time of 30
		// is only read once the labels have come in.
		waitFor(() -> SettingServiceSingleton.getInstance(activity).getSetting().getLabels().hasLabels());
		assertEquals(30, SettingServiceSingleton.getInstance(activity).getSetting().getMinPreOrderTime());

		// The exit option finishes the activity.
		clickOption(activity, R.id.option_exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void holdingSettingsOpenTheSelectorListingTheHoldingsRestaurants() throws Exception {
		// With id 10 the main screen does not stay open: it finishes and starts an activity whose
		// intent carries load=true, which the selector below is built from.
		setProperty("id", "10");
		PizzaAppContentActivity activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		waitFor(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(next.getBooleanExtra("load", false));

		RestaurantSelectorActivity selector = Robolectric.buildActivity(RestaurantSelectorActivity.class, next).setup().get();
		ListView list = (ListView) selector.findViewById(R.id.rest_selector_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(11, ((Restaurant) list.getAdapter().getItem(0)).getId());
		assertEquals(12, ((Restaurant) list.getAdapter().getItem(1)).getId());

		// Tapping the first row, restaurant 11, opens a new main screen. Its title stays the app's
		// pizzeria_name string, while the subtitle carries the chosen restaurant's description.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		PizzaAppContentActivity main = Robolectric.buildActivity(PizzaAppContentActivity.class,
				shadowOf(selector).getNextStartedActivity()).setup().get();
		assertEquals(main.getString(R.string.pizzeria_name), main.getSupportActionBar().getTitle());
		assertEquals("Forno Ticino Locarno", main.getSupportActionBar().getSubtitle());
	}

	@Test
	public void homeChangesRestaurantOnlyWithoutAnOpenSubmittedOrder() throws Exception {
		// An item in the current order and a submitted order still in SUBMITTED status is the case
		// where home must refuse to change restaurant.
		chooseRestaurant(1, "Pizzeria Castello");
		OrderServiceSingleton.getInstance(getApplication()).addItemToCurrentOrder(new Pizza("Margherita", "", 12));
		Order submitted = new Order();
		submitted.getLastUpdate().setStatus(OrderStatus.SUBMITTED);
		OrderServiceSingleton.getInstance(getApplication()).setSubmittedOrder(submitted);
		PizzaAppContentActivity activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();

		// Home is refused: an alert with the change-restaurant message appears and no activity is
		// started.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(activity.getString(R.string.errordialog_change_restaurant_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Once the submitted order is DONE and stored again, the same click clears the stored
		// restaurant and the current order's items, starts the selector and finishes this
		// activity.
		submitted.getLastUpdate().setStatus(OrderStatus.DONE);
		OrderServiceSingleton.getInstance(activity).setSubmittedOrder(submitted);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertNull(RestaurantServiceSingleton.getInstance(activity).getRestaurant());
		assertTrue(OrderServiceSingleton.getInstance(activity).getCurrentOrder().getItemList().isEmpty());
		assertEquals(RestaurantSelectorActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpShowsTheRestaurantsHelpPageOnFirstRunAndFromTheOption() throws Exception {
		setProperty("id", "1");
		// The help URL ends with the registration id, so registration must have stored one before
		// the activity is built; the 1 after mobile is the id property set above.
		GcmMessaging.register(getApplication(), StaticData.GCM_SENDER);
		waitFor(() -> !GcmMessaging.getRegistrationId(getApplication()).isEmpty());
		PizzaAppContentActivity activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();

		// The help dialog arrives as a fragment tagged "help" once the activity has built it, so
		// the test waits for the tag rather than reading it right away.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("help") != null);
		Dialog dialog = ((HelpDialog) activity.getSupportFragmentManager().findFragmentByTag("help")).getDialog();
		WebView page = (WebView) dialog.findViewById(R.id.help_dialog_webview);
		assertEquals(PropertyService.getPropertyAsString("backend_url", activity) + "v/1/help/mobile/1?type=android&id="
				+ GcmMessaging.getRegistrationId(activity), shadowOf(page).getLastLoadedUrl());
		// The close control in the dialog's title dismisses it.
		dialog.getWindow().findViewById(R.id.help_title_close).performClick();
		assertFalse(dialog.isShowing());

		clickOption(activity, R.id.option_help);
		// Idling the main looper runs the fragment transaction the help option queued, so the
		// dialog can be read as showing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(((HelpDialog) activity.getSupportFragmentManager().findFragmentByTag("help")).getDialog().isShowing());
	}

	@Test
	public void infoOptionShowsTheRestaurantsInfoPage() throws Exception {
		// Restaurant 2 gives the info URL backend_url + "v/1/info/2".
		chooseRestaurant(2, "Pizzeria del Lago");
		PizzaAppContentActivity activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		clickOption(activity, R.id.option_info);
		Intent next = shadowOf(activity).getNextStartedActivity();

		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
		WebView page = (WebView) info.findViewById(R.id.info_webview);
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals(PropertyService.getPropertyAsString("backend_url", info) + "v/1/info/2", url);

		// Robolectric's WebView loads nothing, so onPageFinished is fed to the activity's
		// WebViewClient by hand; that call hides the progress view.
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		assertEquals(View.GONE, info.findViewById(R.id.progress).getVisibility());
	}

	/** Selects an item of the options menu as the app inflates it. */
	private static void clickOption(PizzaAppContentActivity activity, int id) {
		// A fresh menu is filled for each click, so the item found reflects the activity's state
		// at that moment.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}
}
