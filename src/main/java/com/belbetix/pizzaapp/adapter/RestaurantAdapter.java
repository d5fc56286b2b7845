/*
 * Fills each list row from the Restaurant at its position and reuses recycled row views. One flag
 * for the whole list decides whether the distance column shows. setDisplayDistance changes that
 * flag and redraws the list.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.fusion.R;

import java.util.List;

/**
 * Rows of found restaurants: name, description and, when asked for, the distance.
 */
public class RestaurantAdapter extends ArrayAdapter<Restaurant> {
	/**
	 * Kept so getView can get the layout inflater.
	 */
	private Context context;
	/**
	 * The layout inflated for a row when no recycled view is given.
	 */
	private int resource;
	private boolean displayDistance = false;

	public RestaurantAdapter(Context context, int resource, List<Restaurant> items) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
	}

	public void setDisplayDistance(boolean displayDistance) {
		this.displayDistance = displayDistance;
		// notifyDataSetChanged makes the list call getView again for the visible rows, so the new
		// flag shows without new data.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, null);
		}
		Restaurant restaurant = getItem(position);
		((TextView) v.findViewById(R.id.restaurant_item_name)).setText(restaurant.getName());
		((TextView) v.findViewById(R.id.restaurant_item_city)).setText(restaurant.getDescription());
		TextView distance = (TextView) v.findViewById(R.id.restaurant_item_distance);
		if (displayDistance) {
			// One decimal, so a distance of 2.345f shows "2.3 km". No locale is passed, so the
			// default locale picks the decimal mark.
			distance.setText(String.format("%.1f km", restaurant.getDistance()));
			distance.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden column takes no space. Both branches set
			// visibility because a recycled row may still have the other state.
			distance.setVisibility(View.GONE);
		}
		return v;
	}
}
