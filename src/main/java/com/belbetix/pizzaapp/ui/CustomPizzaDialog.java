/*
 * Builds a dialog in which the user picks a base item from the menu's customizable items, a size
 * price for that base, and a set of ingredients, then adds the result to the calling menu
 * fragment's order. The base spinner decides which prices the price spinner lists. The chosen
 * size's name decides which ingredient prices the ingredients adapter uses. Both spinner listeners
 * and the ingredients adapter's price callback lead to updatePrice, which writes the total into
 * mainPrice and the total label. The add button orders at mainPrice, so the ordered amount is the
 * last total computed.
 */
package com.belbetix.pizzaapp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbetix.pizzaapp.adapter.BaseElementArrayAdapter;
import com.belbetix.pizzaapp.adapter.CustomElementPriceArrayAdapter;
import com.belbetix.pizzaapp.adapter.IngredientsArrayAdapter;
import com.belbetix.pizzaapp.domain.CustomPizza;
import com.belbetix.pizzaapp.domain.Ingredient;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.logic.OnPriceChangedListener;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnPriceChangedListener so that the ingredients adapter can ask for a new total when
 * ingredients change.
 */
public class CustomPizzaDialog extends Dialog implements OnPriceChangedListener {

	private Spinner prices;
	private Spinner baseElement;
	/**
	 * Shares its list with the base spinner, so a position from that spinner indexes this adapter
	 * directly.
	 */
	private ArrayAdapter<MenuItem> baseElementAdapter;
	private Context context;
	private IngredientsArrayAdapter ingredientsAdapter;
	private CustomElementPriceArrayAdapter priceAdapter;
	/**
	 * Cast to MenuFragment when an item is added, so the caller must be that class.
	 */
	private Fragment callerFragment;
	/**
	 * Last computed total: base price for the selected size plus ingredients cost. Holds 0 until
	 * updatePrice first runs.
	 */
	private float mainPrice;
	private TextView totalCost;

	/**
	 * The caller must be attached to an activity, because its activity becomes the dialog's
	 * context.
	 */
	public CustomPizzaDialog(Fragment caller) {
		super(caller.getActivity());
		this.context = caller.getActivity();
		callerFragment = caller;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete_custom_pizza_dialog);
		
		// If there are no customizable items, we can't do custom items
		if(MenuServiceSingleton.getInstance(context).getMenu().getCustomizableItems().size() < 1) {
			// Nothing else is set up on this path. The views, adapters and listeners below all
			// assume at least one customizable item. The dialog counts as shown only after
			// onCreate, so the dismissal is posted.
			getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			});
		}
		else {
			// The menu's own label is used as the title; StringUtils.isEmpty is true for both null
			// and "", and either case falls back to the string resource.
			String title = MenuServiceSingleton.getInstance(context).getMenu().getCustomLabels().getCustomItemTitle();
			if(StringUtils.isEmpty(title)) {
				title = context.getString(R.string.custom_pizza_title);
			}
			setTitle(title);

			prices = (Spinner) findViewById(R.id.custom_pizza_price_spinner);
			baseElement = (Spinner) findViewById(R.id.custom_base_element_spinner);
			baseElementAdapter = new BaseElementArrayAdapter(context, android.R.layout.simple_spinner_item, MenuServiceSingleton
					.getInstance(context).getMenu().getCustomizableItems());
			baseElementAdapter.setDropDownViewResource(R.layout.spinner_simple_dropdown);

			baseElement.setAdapter(baseElementAdapter);
			// Selecting position 0 makes getSelectedItem below non-null, which holds because this
			// branch has at least one customizable item.
			baseElement.setSelection(0);

			// The price spinner starts with the first base item's prices, matching the selection
			// made above.
			priceAdapter = new CustomElementPriceArrayAdapter(context, android.R.layout.simple_spinner_item, ((MenuItem) baseElement
							.getSelectedItem()).getPrices());
			priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			prices.setAdapter(priceAdapter);
			totalCost = (TextView) findViewById(R.id.custom_pizza_total_cost);
			// Reads the size name from the price spinner's current selection, which assumes the
			// first base item has at least one price.
			ingredientsAdapter = new IngredientsArrayAdapter(context, R.layout.ingredient_single_item, MenuServiceSingleton
					.getInstance(context).getMenu().getIngredients(), priceAdapter.getItem(prices.getSelectedItemPosition()).getName());
			// Ingredient toggles now call onNewPrice, which recomputes the total.
			ingredientsAdapter.setOnPriceChangedObserver(this);
	
			baseElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Prices are replaced in the same adapter instance that the price spinner and
					// updatePrice read from. The size keeps its position where the new base has
					// it, else the last one, and the ingredients take that size's name.
					priceAdapter.setNewPrices(baseElementAdapter.getItem(position).getPrices());
					// Worked example: the third size (position 2) is selected and the new base has
					// only 2 prices, so the selection becomes min(2, 1) = 1.
					prices.setSelection(Math.min(prices.getSelectedItemPosition(), priceAdapter.getCount() - 1));
					// Reads the position after the clamp above, so the name comes from a price
					// that exists in the new list.
					ingredientsAdapter.setPriceName(priceAdapter.getItem(prices.getSelectedItemPosition()).getName());
					updatePrice();
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	
			});
	
			prices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// A size change re-prices the ingredients by size name before the total is
					// recomputed.
					ingredientsAdapter.setPriceName(priceAdapter.getItem(position).getName());
					updatePrice();
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	
			});
	
			ListView ingredients = (ListView) findViewById(R.id.ingredients_listview);
			TextView ingredientsTitle = new TextView(context);
			ingredientsTitle.setText(context.getString(R.string.custom_pizza_ingredients));
			ingredientsTitle.setTypeface(null, Typeface.BOLD);
			// The header is added before setAdapter, which ListView requires for header views on
			// older platform versions.
			ingredients.addHeaderView(ingredientsTitle);
			ingredients.setAdapter(ingredientsAdapter);
			
			Button dismiss = (Button) findViewById(R.id.custom_pizza_cancel);
			dismiss.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					dismiss();
				}
	
			});
	
			Button submit = (Button) findViewById(R.id.custom_pizza_add);
			submit.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// With no ingredient chosen, only an alert is shown and the custom dialog
					// stays open with its selections.
					if (ingredientsAdapter.getActiveIngredients().size() <= 0) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

						alertDialogBuilder.setTitle(context.getString(R.string.custom_pizza_alert_title));
						alertDialogBuilder.setMessage(context.getString(R.string.custom_pizza_alert_message));
	
						alertDialogBuilder.setPositiveButton(context.getString(R.string.custom_pizza_alert_button),
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Closes only the alert, not the custom pizza dialog beneath it.
								dialog.cancel();
							}
						});
	
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
	
					} else {
						// Example: with active ingredients A and B this builds "+ A, + B". The
						// separator goes between entries only, never after the last one.
						String ingredientsString = "";
						List<Ingredient> activeIngredients = ingredientsAdapter.getActiveIngredients();
						for (int i = 0; i < activeIngredients.size(); i++) {
							Ingredient ing = activeIngredients.get(i);
							ingredientsString += "+ " + ing.getName();
							if (i < activeIngredients.size() - 1) {
								ingredientsString += ", ";
							}
						}
	
						MenuItem item = (MenuItem) baseElement.getSelectedItem();
						Price price = (Price) prices.getSelectedItem();
	
						// Example: base "Pizza" with size "Large" gives the name "Pizza (Large)".
						// The ingredients string becomes the description, and mainPrice becomes
						// the price.
						Orderable custom = new CustomPizza(item.getName()+ " (" + price.getName() + ")", ingredientsString, mainPrice);
						Log.i("MenuListViewAdapter", custom.toString());
						((MenuFragment) callerFragment).addOrderItem(custom);
	
						// The dialog closes only after a successful add; the empty-ingredients
						// path leaves it open.
						dismiss();
					}
	
				}
			});
		}
	}

	/**
	 * Worked example: if the base costs 6.00 at the selected size name and the ingredients cost
	 * 1.50, the label shows "7.50" and the currency. String.format uses the default locale, so the
	 * decimal separator may be a comma.
	 */
	private void updatePrice() {
		Price price = priceAdapter.getItem(prices.getSelectedItemPosition());
		MenuItem base = baseElementAdapter.getItem(baseElement.getSelectedItemPosition());
		mainPrice = base.getPriceForName(price.getName());
		mainPrice = mainPrice + ingredientsAdapter.getIngredientsCost();
		totalCost.setText(String.format("%.2f", mainPrice) + " " + SettingServiceSingleton.getInstance(context).getSetting().getCurrency());
	}

	@Override
	public void onNewPrice(float p) {
		updatePrice();
	}

}
