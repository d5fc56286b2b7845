/*
 * Robolectric tests of the dialog that builds a custom pizza. Each test opens the dialog from the
 * menu of restaurant 1. It then drives the ingredient checkboxes, the size and base spinners and
 * the add button, and reads back the total text and the current order. The setup must wait for the
 * four menu categories before clicking. Every click or selection is followed by idling the main
 * looper, so posted updates have landed before the assertions run.
 */
package com.belbetix.pizzaapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.CustomPizza;
import com.belbetix.pizzaapp.domain.Orderable;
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

public class CustomPizzaDialogTest extends AppTestCase {

	private PizzaAppContentActivity activity;
	private Dialog dialog;

	@Before
	public void openTheCustomPizza() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		activity = Robolectric.buildActivity(PizzaAppContentActivity.class).setup().get();
		waitFor(() -> MenuServiceSingleton.getInstance(activity).getMenu().getCategories().size() == 4);
		ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.menu_listview);
		menu.expandGroup(0);
		// With group 0 expanded, flat position 0 is the group header and 1 is its first child, the
		// custom pizza entry ("Pizza personalizzata" in MenuFragmentTest).
		menu.performItemClick(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowDialog.getLatestDialog();
	}

	@Test
	public void theTotalIsTheBaseForTheSizePlusTheIngredientsAndAddPutsACustomPizza() {
		// Margherita Normale 12.00 + Prosciutto 1.50 + Olive 1.00 (Funghi checked, then unchecked)
		for (int row : new int[] { 1, 2, 4, 2 }) {
			((ListView) dialog.findViewById(R.id.ingredients_listview)).getChildAt(row).findViewById(R.id.ingredient_checkbox).performClick();
		}
		// The second click on row 2 clears Funghi again, so the total holds just the two
		// ingredients still checked.
		assertEquals("14.50 CHF", total());
		// Size position 1 is Grande, as the pizza name later shows; both the base and the
		// ingredient prices follow the size.
		select(R.id.custom_pizza_price_spinner, 1);
		assertEquals("19.50 CHF", total());
		// Base position 1 is Diavola; the size stays Grande and the checked ingredients stay
		// checked.
		select(R.id.custom_base_element_spinner, 1);
		assertEquals("22.00 CHF", total());

		dialog.findViewById(R.id.custom_pizza_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Orderable pizza = order().get(0);
		assertTrue(pizza instanceof CustomPizza);
		// The name is the base with the chosen size in brackets.
		assertEquals("Diavola (Grande)", pizza.getName());
		// The description lists the checked ingredients in row order, each with a plus, and leaves
		// out the unchecked Funghi.
		assertEquals("+ Prosciutto, + Olive", pizza.getDescription());
		assertEquals(22f, pizza.getPrice(), 0.001);
		// A successful add closes the dialog, unlike the refused add in the last test.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anotherBaseKeepsTheSizeWhereItHasItAndPricesTheIngredientsForIt() {
		// Prosciutto on Margherita Normale 12.00 + 1.50; Calzone comes in Grande alone, 17.00 + 2.00
		((ListView) dialog.findViewById(R.id.ingredients_listview)).getChildAt(1).findViewById(R.id.ingredient_checkbox).performClick();
		assertEquals("13.50 CHF", total());
		select(R.id.custom_base_element_spinner, 2);
		// Calzone has no Normale size, so the size moves to Grande and the Prosciutto takes its
		// Grande price.
		assertEquals("19.00 CHF", total());
		select(R.id.custom_base_element_spinner, 0);
		select(R.id.custom_pizza_price_spinner, 1);
		// Margherita in Grande with the same topping gives 18.00.
		assertEquals("18.00 CHF", total());
		select(R.id.custom_base_element_spinner, 2);
		// Calzone again: the size is already Grande, so it stays and the total is 19.00 once more.
		assertEquals("19.00 CHF", total());
	}

	@Test
	public void withoutIngredientsTheAlertIsShownAndNothingIsAdded() {
		dialog.findViewById(R.id.custom_pizza_add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The refusal shows an alert with this string resource while the custom dialog stays open.
		assertEquals(activity.getString(R.string.custom_pizza_alert_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(dialog.isShowing());
		assertTrue(order().isEmpty());
	}

	/**
	 * Sets the position in code and idles, so the selection callback that Android posts to the
	 * main looper has run and the total is redrawn.
	 */
	private void select(int spinner, int position) {
		((Spinner) dialog.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the total as the dialog formats it: the amount with two decimals, then the currency.
	 */
	private String total() {
		return ((TextView) dialog.findViewById(R.id.custom_pizza_total_cost)).getText().toString();
	}

	/**
	 * The items of the current order held by the order service singleton.
	 */
	private List<Orderable> order() {
		return OrderServiceSingleton.getInstance(activity).getCurrentOrder().getItemList();
	}
}
