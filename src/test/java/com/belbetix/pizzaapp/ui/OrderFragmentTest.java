/*
 * Robolectric tests of the Order tab of the main activity and of its handoff to the user form.
 * Items go into the order service singleton, then openOrderTab shows the tab. openOrderTab also
 * keeps the activity controller in a static field, which UserInfoFragmentTest reuses together with
 * pickTime, click, message, text, beer and idle. The tests tap views, swipe rows, and fill and
 * confirm the remark and time dialogs, idling the main looper after each step. They then check the
 * screen, the latest alert message and the order, sometimes through a new OrderService instance.
 * Any helper that reads the controller needs openOrderTab to have run first.
 */
package com.belbetix.pizzaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class OrderFragmentTest extends AppTestCase {

	/** The controller of the screen that openOrderTab opened last. */
	static ActivityController<PizzaAppContentActivity> controller;

	@Test
	public void listsItemsWithTotalAndASwipeRemovesOne() throws Exception {
		PizzaAppContentActivity activity = openOrderTab(1, new Orderable("Coca Cola", "33 cl", 3.5f), beer());
		ListView list = (ListView) activity.findViewById(R.id.order_mainview_listview);
		View row = list.getChildAt(0);
		assertEquals("3.50 CHF", ((TextView) row.findViewById(R.id.order_listview_item_price)).getText().toString());
		// 3.50 + 4.50 gives the 8.00 total and a badge of 2. Restaurant 1 offers pickup, so that
		// choice is visible.
		assertEquals("8.00 CHF", text(activity, R.id.order_mainview_total_value));
		assertEquals("2", text(activity, R.id.txtCount));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.order_mainview_rb_delivery_pickup).getVisibility());

		// The touches aim at the middle of the first row, Coca Cola; going down at x 100 and up
		// near the right edge makes a rightward swipe.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
		idle();
		// Removing Coca Cola leaves only the beer: total 4.50, badge 1.
		assertEquals(1, list.getCount());
		assertEquals("4.50 CHF", text(activity, R.id.order_mainview_total_value));
		assertEquals("1", text(activity, R.id.txtCount));
		// Read through a new OrderService rather than through the singleton.
		assertEquals("Birra", new OrderService(activity).getCurrentOrder().getItemList().get(0).getName());
	}

	@Test
	public void remarksAndTheWheelTimeGoWithTheOrderToTheUserForm() throws Exception {
		openOrderTab(1, beer());
		// after a rotation the remark dialogs open on the screen shown then
		controller.recreate();
		PizzaAppContentActivity activity = controller.get();
		idle();
		ListView list = (ListView) activity.findViewById(R.id.order_mainview_listview);
		// The first row shows the add-remark icon until a remark is stored, and then the
		// has-remark icon.
		assertEquals(R.drawable.add_remark, remarkIcon(list));
		list.getChildAt(0).findViewById(R.id.order_listview_item_addremark).performClick();
		// The dialog's context unwraps to the recreated activity, not to the one from before the
		// rotation.
		assertSame(activity, shownOn(ShadowAlertDialog.getLatestAlertDialog()));
		answer("ben fredda");
		assertEquals(R.drawable.has_remark, remarkIcon(list));
		// This second remark belongs to the whole order, not to an item.
		click(activity, R.id.order_mainview_remarks_btn);
		assertSame(activity, shownOn(ShadowAlertDialog.getLatestAlertDialog()));
		answer("citofono Rossi");

		click(activity, R.id.order_mainview_btn_pick_time);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		WheelView hour = (WheelView) picker.findViewById(R.id.hour);
		WheelView mins = (WheelView) picker.findViewById(R.id.mins);
		// The day wheel goes one step down, to tomorrow, so the time is never too soon; the hour
		// is left as it is.
		step((WheelView) picker.findViewById(R.id.day), 1);
		step(mins, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The expected text is built from the wheels' final items, so it holds whatever the hour
		// when the test runs.
		String time = String.format("%02d:%02d", hour.getCurrentItem(), mins.getCurrentItem());
		assertEquals(time, text(activity, R.id.order_mainview_btn_pick_time));

		click(activity, R.id.order_mainview_btn_submit);
		// A valid submit replaces the fragment under tag "order" with the user form.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("order") instanceof UserInfoFragment);
		Order order = new OrderService(activity).getCurrentOrder();
		assertEquals(time, order.getFormattedDate());
		// Home delivery is what the order carries when no delivery choice was made.
		assertEquals(DeliveryType.HOME_DELIVERY, order.getDelivery());
		assertEquals("ben fredda", order.getItemList().get(0).getRemarks());
		assertEquals("citofono Rossi", order.getRemarks());
	}

	@Test
	public void noTimeATimeTooSoonAndAnEmptyCartAreRefused() throws Exception {
		PizzaAppContentActivity activity = openOrderTab(1, beer());
		// Without a picked time, the submit is refused with the no-time message.
		click(activity, R.id.order_mainview_btn_submit);
		assertEquals(activity.getString(R.string.order_mainview_no_time_error), message());
		// Moving the hour wheel up gives an earlier hour today, which is refused with a message
		// naming 30 minutes.
		pickTime(activity, -1);
		click(activity, R.id.order_mainview_btn_submit);
		assertTrue(message().contains(" 30 minuti"));

		// Cancel empties the order and resets the total, the badge and the time button.
		click(activity, R.id.order_mainview_btn_cancel);
		assertEquals("0.00 CHF", text(activity, R.id.order_mainview_total_value));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtCount).getVisibility());
		assertEquals(activity.getString(R.string.order_mainview_picker_set), text(activity, R.id.order_mainview_btn_pick_time));
		assertTrue(new OrderService(activity).getCurrentOrder().getItemList().isEmpty());
		// With a valid time (tomorrow), what gets refused is the empty cart.
		pickTime(activity, 1);
		click(activity, R.id.order_mainview_btn_submit);
		assertEquals(activity.getString(R.string.order_cart_empty_message), message());
	}

	@Test
	public void anOpenEarlierOrderRefusesANewOneWithTheLabelOrTheDefaultText() throws Exception {
		// An earlier order whose last update is ACCEPTED is stored as the submitted order, and it
		// blocks new ones.
		Order earlier = new Order();
		earlier.getLastUpdate().setStatus(OrderStatus.ACCEPTED);
		OrderServiceSingleton.getInstance(RuntimeEnvironment.getApplication()).setSubmittedOrder(earlier);
		// Restaurant 2 has no label. It comes first, as a later restaurant keeps the labels it lacks.
		String[] texts = { "Questo prodotto non si può aggiungere all'ordine",
				RuntimeEnvironment.getApplication().getString(R.string.order_error_uncompleted_order_text) };
		// texts[restaurant - 1] means restaurant 2 expects the default string at index 1 and
		// restaurant 1 its own label at index 0.
		for (int restaurant = 2; restaurant >= 1; restaurant--) {
			PizzaAppContentActivity activity = openOrderTab(restaurant, beer());
			pickTime(activity, 1);
			click(activity, R.id.order_mainview_btn_submit);
			assertEquals(texts[restaurant - 1], message());
		}

		// Once the earlier order is DONE, the same submit goes through to the user form.
		earlier.getLastUpdate().setStatus(OrderStatus.DONE);
		OrderServiceSingleton.getInstance(RuntimeEnvironment.getApplication()).setSubmittedOrder(earlier);
		PizzaAppContentActivity activity = openOrderTab(2, beer());
		// Restaurant 2 offers no pickup, so that radio button is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.order_mainview_rb_delivery_pickup).getVisibility());
		pickTime(activity, 1);
		click(activity, R.id.order_mainview_btn_submit);
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("order") instanceof UserInfoFragment);
	}

	@Test
	public void aStoreForPickupHasNoTimeRowAndNoAddressChoice() throws Exception {
		// Restaurant 11 is the pickup-only store in these tests.
		PizzaAppContentActivity activity = openOrderTab(11, beer());
		assertEquals(View.GONE, activity.findViewById(R.id.order_mainview_rb_delivery_home).getVisibility());
		assertTrue(((RadioButton) activity.findViewById(R.id.order_mainview_rb_delivery_pickup)).isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.order_mainview_time_container).getVisibility());
		// No time was picked and the submit still goes through, because the time row is hidden.
		click(activity, R.id.order_mainview_btn_submit);
		assertEquals(DeliveryType.PICKUP, OrderServiceSingleton.getInstance(activity).getCurrentOrder().getDelivery());
		// The user form hides its choice of address.
		assertEquals(View.GONE, activity.findViewById(R.id.order_userdata_rb_group).getVisibility());

		// Back returns from the user form to the Order tab. There, cancel empties the cart, so the
		// next submit is refused.
		activity.onBackPressed();
		idle();
		click(activity, R.id.order_mainview_btn_cancel);
		click(activity, R.id.order_mainview_btn_submit);
		assertEquals(activity.getString(R.string.order_cart_empty_message), message());
	}

	/** The activity that a dialog's window is shown on. */
	private static Context shownOn(Dialog dialog) {
		// A dialog's context can be a wrapper, such as a theme wrapper, around the activity;
		// following the base contexts reaches the activity.
		Context context = dialog.getContext();
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	/** The main screen of a chosen restaurant on the Order tab, with these items in the order. */
	static PizzaAppContentActivity openOrderTab(int restaurant, Orderable... items) throws Exception {
		chooseRestaurant(restaurant, "Pizzeria " + restaurant);
		// Stored in the static field, so that callers can later recreate the activity or cycle its
		// lifecycle.
		controller = Robolectric.buildActivity(PizzaAppContentActivity.class).setup();
		final PizzaAppContentActivity activity = controller.get();
		// The settings are pulled before the menu, whose first load empties the order.
		waitFor(() -> MenuServiceSingleton.getInstance(activity).getMenu().getCustomerId() == restaurant);
		// Adding the items before the wait could lose them to that first menu load.
		for (Orderable item : items) {
			OrderServiceSingleton.getInstance(activity).addItemToCurrentOrder(item);
		}
		// Tab 1 is the Order tab; idling lets the fragment transaction run and the list fill.
		activity.switchTab(1);
		idle();
		return activity;
	}

	/**
	 * A new 4.50 item on each call, so no two tests share an instance.
	 */
	static Orderable beer() {
		return new Orderable("Birra", "50 cl", 4.5f);
	}

	/** Opens the picker, moves the day wheel down (1: tomorrow) or the hour wheel up, and confirms. */
	static void pickTime(PizzaAppContentActivity activity, int step) {
		click(activity, R.id.order_mainview_btn_pick_time);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Any positive step works the day wheel and any other step the hour wheel. Either way it
		// is one press, whatever the size of step.
		step((WheelView) picker.findViewById(step > 0 ? R.id.day : R.id.hour), step);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Presses the wheel's down (1) or up (-1) button. */
	private static void step(WheelView wheel, int step) {
		((ViewGroup) wheel).getChildAt(step > 0 ? 2 : 0).performClick();
	}

	/**
	 * A remark dialog carries an EditText as its custom view; the text is filled in, then
	 * confirmed with the positive button.
	 */
	private static void answer(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * The resource id that the first row's remark icon was created from, which tells the add icon
	 * and the has-remark icon apart.
	 */
	private static int remarkIcon(ListView list) {
		ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.order_listview_item_addremark);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Each click is followed by idling, so posted dialogs and fragment changes exist before the
	 * next read.
	 */
	static void click(PizzaAppContentActivity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * String.valueOf turns a missing message into the text "null" instead of throwing.
	 */
	static String message() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	static String text(PizzaAppContentActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the tasks queued on the main looper that are due now, without moving the clock.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
