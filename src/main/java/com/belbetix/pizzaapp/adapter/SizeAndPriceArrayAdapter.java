/*
 * Builds each row from the Price at its position and reuses recycled views. A row shows the size
 * name and the price with two decimals, followed by the currency of the current setting.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.List;

/**
 * Rows of an item's sizes, each with its price and the currency.
 */
public class SizeAndPriceArrayAdapter extends ArrayAdapter<Price> {
	private Context context;
	private int resource;

	public SizeAndPriceArrayAdapter(Context context, int resource, List<Price> prices) {
		super(context, resource, prices);
		this.context = context;
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, null);
		}
		Price price = getItem(position);
		((TextView) v.findViewById(R.id.size_item_name)).setText(price.getName());
		((TextView) v.findViewById(R.id.size_item_price)).setText(String.format("%.2f %s", price.getPrice(),
				SettingServiceSingleton.getInstance(context).getSetting().getCurrency()));
		return v;
	}
}
