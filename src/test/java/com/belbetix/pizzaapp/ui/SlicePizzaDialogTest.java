/*
 * Robolectric tests of the dialog that composes a pizza from slices. The setup opens it from the
 * second entry of the custom category of restaurant 1. Each test adds slices by choosing a base in
 * a spinner and pressing add, then reads the slice list, the total and the current order. The
 * total is the mean of the chosen slices' prices for the selected size, shown with two decimals.
 * Every selection or click is followed by idling the main looper.
 */
package com.belbetix.pizzaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.SliceablePizza;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SlicePizzaDialogTest extends AppTestCase {

	private PizzaAppContentActivity activity;
	private Dialog dialog;
	private ListView slices;

	@Before
	public void openThePizzaOfSlices() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		waitFor(() -> MenuServiceSingleton.getInstance(activity).getMenu().getCategories().size() == 4);
		ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.menu_listview);
		menu.expandGroup(0);
		// Flat position 2 under the expanded group 0 is its second child, "Pizza composta".
		menu.performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowDialog.getLatestDialog();
		// The list of slices added so far; its child views are the rows on screen.
		slices = (ListView) dialog.findViewById(R.id.slice_listview);
	}

	@Test
	public void theTotalIsTheMeanOfTheSlicesForTheSizeAndAddPutsASliceablePizza() {
		addSlice(0);
		addSlice(1);
		// With two slices, the total is their two prices added and halved.
		assertEquals("3.25 CHF", total());
		// Size position 1 is Grande, which raises the mean.
		select(R.id.custom_pizza_price_spinner, 1);
		assertEquals("4.25 CHF", total());

		dialog.findViewById(R.id.custom_pizza_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each of two slices is described as 1/2, and the name carries the size.
		assertPizza("1/2 Trancio margherita, 1/2 Trancio prosciutto", 4.25f, "Pizza Composta (Grande)");
	}

	@Test
	public void aSwipeRemovesTheSwipedSliceAndTheTotalFollows() {
		addSlice(0);
		addSlice(2);
		addSlice(0);
		// Three slices, two of them the same, give a three-way mean that is shown rounded as 3.17.
		assertEquals("3.17 CHF", total());

		// Row 2 is the second margherita slice.
		View row = slices.getChildAt(2);
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A rightward drag across the row from x 10 to 250, with every event stamped with the same
		// time.
		for (int[] event : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_MOVE, 250 }, { MotionEvent.ACTION_UP, 250 } }) {
			slices.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], event[1], y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();

		// The swiped slice goes, the others keep their order, and the mean is recomputed over the
		// two that are left.
		assertEquals(2, slices.getAdapter().getCount());
		assertEquals("Trancio margherita", rowTitle(0));
		assertEquals("Trancio verdure", rowTitle(1));
		assertEquals("3.25 CHF", total());
		Spinner base = (Spinner) dialog.findViewById(R.id.custom_base_element_spinner);
		// The base spinner's dropdown rows show each slice with its price text.
		assertEquals("Trancio margherita - 1.00 CHF", ((TextView) base.getAdapter().getDropDownView(0, null, base)).getText().toString());
		dialog.findViewById(R.id.custom_pizza_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The size never changed, so the name says Normale.
		assertPizza("1/2 Trancio margherita, 1/2 Trancio verdure", 3.25f, "Pizza Composta (Normale)");
	}

	@Test
	public void addingWithNoSliceOrPastMaxSlicesIsAnError() {
		// The empty check runs on the click itself; the alert is read without idling.
		dialog.findViewById(R.id.custom_pizza_add).performClick();
		assertEquals("Devi inserire almeno un gusto", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(order().isEmpty());

		// Bases 0, 1, 2, 0, 1: the fifth add is refused with the four-slice limit, and the list
		// stays at four.
		for (int i = 0; i < 5; i++) {
			addSlice(i % 3);
		}
		assertEquals("Puoi scegliere al massimo 4 gusti.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(4, slices.getAdapter().getCount());
	}

	/**
	 * The slice add button adds the spinner's current choice, so that choice is selected first.
	 */
	private void addSlice(int item) {
		select(R.id.custom_base_element_spinner, item);
		dialog.findViewById(R.id.slice_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling lets the posted selection callback run before the total is read.
	 */
	private void select(int spinner, int position) {
		((Spinner) dialog.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getChildAt reaches only rows on screen, so this reads visible rows only.
	 */
	private String rowTitle(int row) {
		return ((TextView) slices.getChildAt(row).findViewById(R.id.slice_listview_item_title)).getText().toString();
	}

	private String total() {
		return ((TextView) dialog.findViewById(R.id.custom_pizza_total_cost)).getText().toString();
	}

	/**
	 * Checks the first order item, which is the only one these tests add.
	 */
	private void assertPizza(String description, float price, String name) {
		Orderable pizza = order().get(0);
		assertTrue(pizza instanceof SliceablePizza);
		assertEquals(name, pizza.getName());
		assertEquals(description, pizza.getDescription());
		assertEquals(price, pizza.getPrice(), 0.001);
	}

	private List<Orderable> order() {
		return OrderServiceSingleton.getInstance(activity).getCurrentOrder().getItemList();
	}
}
