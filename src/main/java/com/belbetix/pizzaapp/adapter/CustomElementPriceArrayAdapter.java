package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belbetix.pizzaapp.domain.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of the sizes of the chosen base; a row shows the size name (Price.toString).
 */
public class CustomElementPriceArrayAdapter extends ArrayAdapter<Price> {

	public CustomElementPriceArrayAdapter(Context context, int resource, List<Price> prices) {
		// A copy, so that replacing the shown prices leaves the menu item's own list alone.
		super(context, resource, new ArrayList<Price>(prices));
	}

	public void setNewPrices(List<Price> prices) {
		clear();
		addAll(prices);
	}
}
