package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.fusion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the slices chosen so far for one pizza.
 */
public class SliceListViewAdapter extends ArrayAdapter<MenuItem> {
	private Context context;
	private int resource;
	private List<MenuItem> items;


	/**
	 * Constructor
	 * 
	 * @param context
	 *            Current context
	 * @param resource
	 *            Resource for list row item
	 * @param items
	 *            List of slices to display
	 */
	public SliceListViewAdapter(Context context, int resource, ArrayList<MenuItem> items ) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			final LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resource, null);
		}

		final MenuItem o = items.get(position);
		if (o != null) {

            TextView sliceNumber = (TextView)v.findViewById(R.id.slice_listview_item_number);
            if (sliceNumber != null) {

                SpannableStringBuilder text = new SpannableStringBuilder();
                // Every row shows the same fraction, one over the slice count, e.g. three slices
                // show 1/3 in each row.
                text.append(Html.fromHtml("<sup>1</sup>/<sub>" + items.size() + "</sub>"));

                sliceNumber.setText(text);
            }


			TextView tvTitle = (TextView) v
					.findViewById(R.id.slice_listview_item_title);

			if (tvTitle != null) {
				// TODO Should we return empty List objects instead of null to
				// prevent these checks or do it the other way?
				tvTitle.setText(o.getName());
			}

			TextView tvDescription = (TextView) v
					.findViewById(R.id.slice_listview_item_description);

			if (tvDescription != null) {
				// TODO Should we return empty List objects instead of null to
				// prevent these checks or do it the other way?
				tvDescription.setText(o.getDescription());
			}

			
		}

		return v;
	}

    @Override
    public void add(MenuItem menuItem) {
        // Goes straight into the list shared with the superclass. The redraw updates the fraction
        // on every row.
        items.add(menuItem);
        notifyDataSetChanged();
    }

    public void remove(int itemPosition) {
		// Removes by index, as an overload next to ArrayAdapter.remove(Object).
		items.remove(itemPosition);
		notifyDataSetChanged();
	}

    public List<MenuItem> getSlices() {
        // Returns the live list, not a copy.
        return items;
    }


}
