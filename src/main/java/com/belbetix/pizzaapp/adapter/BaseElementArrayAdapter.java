/*
 * Supplies menu items to a spinner-style widget and shows each item's name. Dropdown rows use the
 * spinner_simple_dropdown layout. The collapsed view uses the layout id passed to the constructor
 * and expects a TextView with android.R.id.text1 inside it. Both views read from the list handed
 * to ArrayAdapter.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.fusion.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseElementArrayAdapter extends ArrayAdapter<MenuItem> {

    private Context context;
    private int textViewResourceId;
    private List<MenuItem> items;

    public BaseElementArrayAdapter(Context context, int textViewResourceId, List<MenuItem> items) {
        super(context, textViewResourceId, items);
        this.textViewResourceId = textViewResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflation happens only when the framework offers no recycled row. A recycled row already
        // holds the TextView, so only its text is replaced.
        if (view == null) { // no view to re-use, create new
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_simple_dropdown, null);
        }
        TextView text = (TextView) view.findViewById(R.id.spinner_simple_dropdown_text);
        // Position indexes the list given to the constructor, so it must stay below that list's
        // size.
        MenuItem item = items.get(position);
        text.setText(item.getName());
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

}
