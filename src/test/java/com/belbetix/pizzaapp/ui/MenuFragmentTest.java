/*
 * Robolectric tests of the menu tab of the main activity. Each test builds the activity for
 * restaurant 1 and waits until its four categories have loaded. It then reads rows through the
 * expandable list's adapter or taps them. The tap helper expands the group and turns a group/child
 * pair into a flat list position. The order and the count badge are read back from the order
 * service singleton and the txtCount view. Dialogs are picked up with ShadowDialog, and the main
 * looper is idled after each click so posted work has run.
 */
package com.belbetix.pizzaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MenuFragmentTest extends AppTestCase {

	/**
	 * Kept so that a test can recreate the activity, as a rotation does.
	 */
	private ActivityController<PizzaAppContentActivity> controller;
	private PizzaAppContentActivity activity;
	/**
	 * The menu list of the activity in use; it is reassigned whenever a test builds or recreates
	 * an activity.
	 */
	private ExpandableListView list;

	@Before
	public void openTheMenuTab() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		controller = Robolectric.buildActivity(PizzaAppContentActivity.class).setup();
		activity = controller.get();
		waitFor(() -> menu().getCategories().size() == 4);
		list = (ExpandableListView) activity.findViewById(R.id.menu_listview);
	}

	@Test
	public void theMenuFromTheBackendShowsPricesWithTheCustomCategoryFirst() {
		// Group views are built straight from the adapter, so the header text is read without
		// expanding anything.
		assertEquals("La tua pizza", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)).getText().toString());
		// Group 0 is the custom category and holds both custom entries, ahead of the menu's own
		// categories. So Margherita sits in group 1 and Coca Cola in group 3.
		assertEquals("Pizza personalizzata", title(0, 0));
		assertEquals("Pizza composta", title(0, 1));
		assertEquals("Margherita - 12.00 CHF", title(1, 0));
		assertEquals("Coca Cola - 3.50 CHF", title(3, 0));
	}

	@Test
	public void anotherRestaurantGetsItsOwnMenuWithNoCustomCategoryWhenItOffersNone() throws Exception {
		// Restaurant 2 offers no custom category, so its first group holds pizzas and its list has
		// only two groups.
		chooseRestaurant(2, "Pizzeria del Lago");
		activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		// The singleton still holds the restaurant 1 menu from the setup, so the wait is on the
		// customer id.
		waitFor(() -> menu().getCustomerId() == 2);
		list = (ExpandableListView) activity.findViewById(R.id.menu_listview);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Margherita - 13.00 CHF", title(0, 0));
	}

	@Test
	public void aPlainItemIsAddedAtOnceAndASizedItemAfterItsSize() {
		// Coca Cola (group 3, child 0) goes into the order straight away, with no dialog.
		tap(3, 0);
		assertEquals("1", badge().getText().toString());

		// Diavola instead opens a list of sizes, whose row 1 is Grande.
		tap(1, 1);
		AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
		// The row view is built from the dialog list's adapter, so its price can be read before it
		// is clicked.
		View grande = sizes.getListView().getAdapter().getView(1, null, sizes.getListView());
		assertEquals("18.50 CHF", ((TextView) grande.findViewById(R.id.size_item_price)).getText().toString());
		sizes.getListView().performItemClick(grande, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();

		// The sized item comes after the drink, in the order in which they were added.
		assertOrderItem(1, "Diavola", "Grande", 18.5f);
		assertEquals("Coca Cola", order().get(0).getName());
		assertEquals("2", badge().getText().toString());
	}

	@Test
	public void infoOpensTheProductDialogWhoseAddButtonAddsTheItem() throws Exception {
		// after a rotation, on the screen shown then
		controller.recreate();
		activity = controller.get();
		list = (ExpandableListView) activity.findViewById(R.id.menu_listview);
		// The list of the recreated activity is found afresh, and group 1 is expanded before its
		// rows are read.
		list.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts only visible rows, so the flat position is shifted by the first
		// visible one.
		View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)) - list.getFirstVisiblePosition());
		row.findViewById(R.id.menu_listview_item_more).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Dialog product = ShadowDialog.getLatestDialog();
		assertEquals("Margherita", ((TextView) product.getWindow().findViewById(R.id.dialog_title)).getText().toString());
		// The WebView gets the item's long description as its data, checked through the shadow's
		// last loadDataWithBaseURL call.
		assertEquals(menu().getCategories().get(1).getItems().get(0).getLongDescription(),
				shadowOf((WebView) product.findViewById(R.id.product_dialog_webview)).getLastLoadDataWithBaseURL().data);
		// The image loads later; once the loading view is gone, the image view must be shown.
		waitFor(() -> product.findViewById(R.id.product_dialog_loading).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, product.findViewById(R.id.product_dialog_img).getVisibility());

		// The add button in the dialog title closes the product dialog. Margherita has sizes, so a
		// size list opens, whose entry 0 is Normale at 12.00.
		product.getWindow().findViewById(R.id.dialog_title_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(product.isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertOrderItem(0, "Margherita", "Normale", 12f);
	}

	@Test
	public void aRecycledRowShowsItsOwnItemOnly() {
		// A row built for the custom entry (0, 1) is passed back as convertView, first for
		// Margherita and then for item (1, 2). This checks that the adapter rebinds every field of
		// a recycled row.
		View row = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		row = list.getExpandableListAdapter().getChildView(1, 0, false, row, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.menu_listview_item_more).getVisibility());
		row = list.getExpandableListAdapter().getChildView(1, 2, false, row, list);
		// Item (1, 2) gets no info listeners, so none may be left over from Margherita's binding.
		assertFalse(row.findViewById(R.id.menu_listview_item_more).hasOnClickListeners());
		assertFalse(row.findViewById(R.id.menu_listview_item_product_image).hasOnClickListeners());
	}

	@Test
	public void refreshReloadsTheMenuAndAChangedMenuEmptiesTheOrder() throws Exception {
		// One drink goes into the order, to see whether the refreshes keep it.
		tap(3, 0);
		Menu shown = menu();
		shadowOf(activity).clickMenuItem(R.id.menu_option_refresh);
		// A refresh installs a new Menu object, so the wait compares by identity. With the
		// last-modify stamp unchanged, the order survives.
		waitFor(() -> menu() != shown);
		assertEquals(1, order().size());

		// Changing the stamp on the held menu makes the next load differ from it, which empties
		// the order and hides the badge.
		menu().setLastModify("2020-01-01 00:00");
		shadowOf(activity).clickMenuItem(R.id.menu_option_refresh);
		waitFor(() -> order().isEmpty());
		assertEquals(View.INVISIBLE, badge().getVisibility());
	}

	/**
	 * Builds a fresh child row from the adapter, with no convertView, and reads its title, which
	 * for priced items includes the price.
	 */
	private String title(int group, int child) {
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		return ((TextView) row.findViewById(R.id.menu_listview_item_title)).getText().toString();
	}

	/**
	 * Expanding first is needed, because a collapsed group has no flat positions for its children.
	 */
	private void tap(int group, int child) {
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Float prices are compared with a tolerance of 0.001.
	 */
	private void assertOrderItem(int index, String name, String size, float price) {
		Orderable item = order().get(index);
		assertEquals(name, item.getName());
		assertEquals(size, item.getSize());
		assertEquals(price, item.getPrice(), 0.001);
	}

	private TextView badge() {
		return (TextView) activity.findViewById(R.id.txtCount);
	}

	private Menu menu() {
		return MenuServiceSingleton.getInstance(activity).getMenu();
	}

	private List<Orderable> order() {
		return OrderServiceSingleton.getInstance(activity).getCurrentOrder().getItemList();
	}
}
