/*
 * Tests the current-order tab of PizzaAppContentActivity against the backend stub.
 * showSubmittedOrder posts a real order, stores it as the submitted order and opens tab 2;
 * restaurantSets then changes its status from the restaurant's side with an HTTP POST. The
 * fragment is looked up by its "current_order" tag. view, text and icon read its widgets,
 * including the left drawable that marks each status. Refreshes go through the options menu the
 * way the window dispatches them, and steps wait on the status text because fetching ends
 * asynchronously. The tests cover item rows, delivery details, accepting and declining a
 * reschedule, error dialogs, and skipping the fetch for a done order.
 */
package com.belbetix.pizzaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStub;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.User;
import com.belbetix.pizzaapp.fusion.GcmIntentService;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.ConfigurationService;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class CurrentOrderFragmentTest extends AppTestCase {

	/**
	 * The status label, whose text and left drawable most assertions read.
	 */
	private static final int STATUS = R.id.orderhistory_mainview_label_status_text;
	/**
	 * Fixed when the class loads; a delivery time one hour ahead, shown on screen as HH:mm.
	 */
	private static final Date IN_AN_HOUR = new Date(System.currentTimeMillis() + 3600000);
	/**
	 * Kept so a test can take the activity through pause, stop and destroy; every test sets it
	 * through showSubmittedOrder before using it.
	 */
	private ActivityController<PizzaAppContentActivity> controller;
	private PizzaAppContentActivity activity;

	@Test
	public void showsTheSubmittedOrderWithTheStatusFromTheBackend() throws Exception {
		showSubmittedOrder(1, DeliveryType.HOME_DELIVERY, IN_AN_HOUR);

		ListView items = (ListView) view(R.id.orderhistory_mainview_listview);
		assertEquals("Margherita", ((Orderable) items.getAdapter().getItem(0)).getName());
		// a row reused from an item without remarks shows the remark of the next one
		View row = items.getAdapter().getView(0, items.getAdapter().getView(1, null, items), items);
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_listview_item_addremark).getVisibility());
		assertEquals("Consegna a domicilio", text(R.id.orderhistory_mainview_label_delivery_type));
		assertEquals(new SimpleDateFormat("HH:mm").format(IN_AN_HOUR), text(R.id.orderhistory_mainview_label_delivery_time));
		assertEquals(R.drawable.order_submitted, icon());
	}

	@Test
	public void aStoreModeOrderHasNoTime() throws Exception {
		// Restaurant 11 with pickup and no date shows an empty time label.
		showSubmittedOrder(11, DeliveryType.PICKUP, null);
		assertEquals("Ritiro in pizzeria", text(R.id.orderhistory_mainview_label_delivery_type));
		assertEquals("", text(R.id.orderhistory_mainview_label_delivery_time));
	}

	@Test
	public void aRescheduleIsAcceptedOrDeclinedThroughTheBackend() throws Exception {
		// the first new time is fetched with the refresh option, the second on the push that tells of it
		int id = showSubmittedOrder(1, DeliveryType.PICKUP, IN_AN_HOUR);
		// The query carries the new status and its time in one string, appended after status=.
		restaurantSets(id, "RESCHEDULED&time=20:30");
		refresh();
		waitFor(() -> text(STATUS).contains("20:30"));
		assertEquals(R.drawable.order_rescheduled, icon());
		assertEquals(View.VISIBLE, view(R.id.orderhistory_mainview_btn_reschedule_decline).getVisibility());
		// Accepting sends the answer to the backend; afterwards the status starts with "Nuovo
		// orario accettato", the icon changes to accepted and the accept button is hidden.
		view(R.id.orderhistory_mainview_btn_reschedule_accept).performClick();
		waitFor(() -> text(STATUS).startsWith("Nuovo orario accettato"));
		assertEquals(R.drawable.order_accepted, icon());
		assertEquals(View.GONE, view(R.id.orderhistory_mainview_btn_reschedule_accept).getVisibility());

		restaurantSets(id, "RESCHEDULED&time=21:00");
		// The push holds only the status, so the 21:00 that appears must have been fetched from
		// the backend by the tab itself.
		Intent push = new Intent(activity, GcmIntentService.class).putExtra("orderUpdate", "{\"status\":\"RESCHEDULED\"}");
		Robolectric.buildService(GcmIntentService.class, push).create().startCommand(0, 1);
		waitFor(() -> text(STATUS).contains("21:00"));
		// Declining cancels the order: the status text and the refused icon show it.
		view(R.id.orderhistory_mainview_btn_reschedule_decline).performClick();
		waitFor(() -> text(STATUS).equals("Nuovo orario rifiutato, ordine annullato"));
		assertEquals(R.drawable.order_refused, icon());
	}

	@Test
	public void failuresShowTheirErrorDialogs() throws Exception {
		int id = showSubmittedOrder(1, DeliveryType.PICKUP, IN_AN_HOUR);
		restaurantSets(id, "RESCHEDULED&time=20:30");
		refresh();
		waitFor(() -> text(STATUS).contains("20:30"));

		restaurantSets(id, "ACCEPTED"); // before the user answers: 409
		// The backend refuses an answer to a reschedule the restaurant has already replaced, and
		// the tab shows the answer-failure message.
		view(R.id.orderhistory_mainview_btn_reschedule_accept).performClick();
		waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
				.equals("Impossibile inviare la risposta alla pizzeria."));

		BackendStub.reset(); // the backend no longer knows the order: 404
		refresh();
		waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
				.equals("Impossibile aggiornare lo stato dell'ordine."));

		// a failure that comes back after the user has left the screen shows nothing
		refresh();
		// Taken right after the refresh, so this is the dialog that is open while the fetch runs.
		// Destroying the activity must still leave it dismissed.
		Dialog progress = ShadowDialog.getLatestDialog();
		controller.pause().stop().destroy();
		waitFor(() -> !progress.isShowing());
	}

	@Test
	public void aDoneOrderIsNotFetchedAgainOnResume() throws Exception {
		int id = showSubmittedOrder(1, DeliveryType.PICKUP, IN_AN_HOUR);
		// Once the order is DONE the status reads "Ordine completato" with the pizza icon.
		restaurantSets(id, "DONE");
		refresh();
		waitFor(() -> text(STATUS).equals("Ordine completato"));
		assertEquals(R.drawable.pizza, icon());

		BackendStub.reset(); // a fetch now would end in the refresh error dialog
		Dialog before = ShadowDialog.getLatestDialog();
		// Leaving the tab and coming back resumes it. The latest dialog stays the same object, so
		// no progress or error dialog was opened and no fetch ran.
		activity.switchTab(0);
		activity.switchTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	/**
	 * Posts an order to the backend, stores it as UserInfoFragment does after the submit and opens
	 * the Current order tab, which fetches its status.
	 */
	private int showSubmittedOrder(int restaurant, DeliveryType delivery, Date date) throws Exception {
		chooseRestaurant(restaurant, "");
		Order order = new Order();
		Orderable margherita = new Orderable("Margherita", "Pomodoro, mozzarella, basilico", 12f);
		margherita.setRemarks("ben cotta");
		order.addItem(margherita);
		order.addItem(new Orderable("Birra", "50 cl", 4.5f));
		order.setDelivery(delivery);
		order.setDate(date);
		User user = new User();
		user.setFirstname("Anna");
		user.setLastname("Rossi");
		user.setPhoneNumber("091 800 12 34");
		user.setStreetAddress("Via Lugano 3");
		user.setCity("Bellinzona");
		order.setUser(user);
		// The id returned by the backend stub is stored on the order, so the tab's status fetch
		// asks for an order the stub knows.
		order.setId(new ConnectionService(RuntimeEnvironment.getApplication()).submitOrder(order).getOrderId());
		order.setOrderStatus(OrderStatus.SUBMITTED);
		OrderServiceSingleton.getInstance(RuntimeEnvironment.getApplication()).setSubmittedOrder(order);

		// Marking the first run as done keeps the first-run help dialog from opening over the tab.
		new ConfigurationService(RuntimeEnvironment.getApplication()).setFirstTime(false);
		controller = Robolectric.buildActivity(PizzaAppContentActivity.class).setup();
		activity = controller.get();
		activity.switchTab(2);
		// Every test starts from this first fetched status, the one a just-submitted order has.
		waitFor(() -> text(STATUS).equals("Ordine ricevuto, in attesa di conferma"));
		return order.getId();
	}

	/** The restaurant's side of the backend changes the order's status. */
	private static void restaurantSets(int orderId, String query) throws Exception {
		// For example, order 7 with "DONE" posts to backend_url +
		// "restaurant/order/7?status=DONE". A response code other than 200 fails the test at this
		// point.
		URL url = new URL(PropertyService.getPropertyAsString("backend_url", RuntimeEnvironment.getApplication())
				+ "restaurant/order/" + orderId + "?status=" + query);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		assertEquals(200, connection.getResponseCode());
	}

	/** The refresh option, as the window hands it to the activity. */
	private void refresh() {
		// A new menu is filled for each refresh, so the refresh item is the one the activity
		// inflates at that moment.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.currentorder_option_refresh));
	}

	private View view(int id) {
		// Looked up through the fragment's own view, so ids are resolved inside the current-order
		// tab only.
		return activity.getSupportFragmentManager().findFragmentByTag("current_order").getView().findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int icon() {
		// Index 0 of getCompoundDrawables is the left drawable; its source resource id is what the
		// tests compare with drawables such as order_submitted.
		return shadowOf(((TextView) view(STATUS)).getCompoundDrawables()[0]).getCreatedFromResId();
	}
}
