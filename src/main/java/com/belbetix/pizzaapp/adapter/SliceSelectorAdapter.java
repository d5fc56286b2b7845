/*
 * Supplies menu items to a spinner for choosing a slice, with an optional per-slice price in the
 * dropdown. Until setPrice is called, the dropdown shows names only. After that, each entry reads
 * name - price currency, where the price is the item's price under the selected price's name
 * divided by the slice count. Both setters redraw the list, and the collapsed view shows the name
 * alone.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SliceSelectorAdapter extends ArrayAdapter<MenuItem> {

    private Context context;
    private int textViewResourceId;
    private List<MenuItem> items;
    private Price price;
    /**
     * Starts at 1, so the full price is shown until setSliceCount is called.
     */
    private int sliceCount = 1;

    public SliceSelectorAdapter(Context context, int textViewResourceId, List<MenuItem> items) {
        super(context, textViewResourceId, items);
        this.textViewResourceId = textViewResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) { // no view to re-use, create new
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_simple_dropdown, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.spinner_simple_dropdown_text);
        MenuItem item = items.get(position);
        String name = item.getName();

        if (price != null) {
            // Example: an item costing 12.00 under the chosen price name, with 4 slices, shows
            // 3.00, formatted to two decimals.
            name = String.format("%s - %.2f %s",
                item.getName(), item.getPriceForName(price.getName()) / sliceCount, SettingServiceSingleton.getInstance(context).getSetting().getCurrency());
        }

        textView.setText(name);
        return view;
    }

    /*
* (non-Javadoc)
*
* @see android.widget.BaseAdapter#getView(int, android.view.View,
* android.view.ViewGroup)
*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(this.textViewResourceId, null);
        }

        MenuItem item = this.items.get(position);

        // For a null item or a blank name, the view is returned without its text being set.
        if ((item != null) && StringUtils.isNotBlank(item.getName())) {
            final TextView itemView = (TextView) view.findViewById(android.R.id.text1);

            if (itemView != null) {
                // TODO Should we return empty List objects instead of null to
                // prevent these checks or do it the other way?
                String text = item.getName();
                itemView.setText(text);
            }
        }

        return view;
    }

    /**
     * Call this whenever the number of slices changes, so the dropdown prices are divided by the
     * new count.
     */
    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
        notifyDataSetChanged();

    }

    public void setPrice(Price price) {
        this.price = price;
        notifyDataSetChanged();

    }


}
