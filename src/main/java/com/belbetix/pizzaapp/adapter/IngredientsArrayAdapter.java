/*
 * Lists ingredients as rows with a checkbox, a name and a price, and keeps a running total of the
 * checked ones. Each price is looked up by the current price name, so setPriceName reprices every
 * row and the total. Ticking or unticking a box updates the active list, sums the total again and
 * passes the new value to every registered OnPriceChangedListener. The currency label is read once
 * from the settings in the constructor.
 */
package com.belbetix.pizzaapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.Ingredient;
import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.logic.OnPriceChangedListener;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.ArrayList;
import java.util.List;

public class IngredientsArrayAdapter extends ArrayAdapter<Ingredient> {

    /**
     * Fixed at construction, so a currency changed later in the settings is not shown by this
     * adapter.
     */
    private final String currency;
    /**
     * Sum of the active ingredients' prices under the current price name, rebuilt by
     * updateIngredientsCost.
     */
    private float ingredientsCost = 0.0f;

    private Context context;
    private int textViewResourceId;
    private List<Ingredient> items;
    private String priceName;
    private List<OnPriceChangedListener> onPriceChangedObservers = new ArrayList<OnPriceChangedListener>();
    private List<Ingredient> activeIngredients = new ArrayList<Ingredient>();

    public IngredientsArrayAdapter(Context context, int textViewResourceId, List<Ingredient> items, String priceName) {
        super(context, textViewResourceId, items);
        this.textViewResourceId = textViewResourceId;
        this.context = context;
        this.items = items;
        this.priceName = priceName;
        currency = SettingServiceSingleton.getInstance(context).getSetting().getCurrency();
    }

    /**
     * Each position is its own view type, so a row is only recycled for the same position and its
     * checkbox state stays with that ingredient.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // a list view needs at least one view type
        return Math.max(1, items.size());
    }

    /*
* (non-Javadoc)
*
* @see android.widget.BaseAdapter#getView(int, android.view.View,
* android.view.ViewGroup)
*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) this.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(this.textViewResourceId, null);
        }

        Ingredient item = this.items.get(position);

        if (item != null) {
            TextView itemView = (TextView) view.findViewById(R.id.ingredient_name);
            TextView itemCost = (TextView) view.findViewById(R.id.ingredient_cost);
            CheckBox cb = (CheckBox) view.findViewById(R.id.ingredient_checkbox);

            // The listener is set on every bind so it always refers to this row's position.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    recomputeCost(isChecked, position);
                }
            });

            TextView itemCurrency = (TextView) view.findViewById(R.id.ingredient_cost_currency);
            if (itemCost != null) {
                // TODO Should we return empty List objects instead of null to
                // prevent these checks or do it the other way?
                String ingPrice = String.format("%.2f", getPriceForItem(item));
                itemCost.setText(ingPrice);
                itemCurrency.setText(" " + currency);
                Log.i(IngredientsArrayAdapter.class.getSimpleName(),
                        "Ingredient " + item.getName() + ": " + ingPrice);
            }

            if (itemView != null) {
                itemView.setText(item.getName());
            }
        }

        return view;
    }

    private void recomputeCost(boolean isChecked, int position) {
        Ingredient i = getItem(position);
        if (isChecked) {
            activeIngredients.add(i);
        } else {
            // remove(Object) drops the first entry equal to this ingredient. An ingredient that is
            // not in the list leaves the list unchanged.
            activeIngredients.remove(i);
        }

        updateIngredientsCost();

    }

    private void updateIngredientsCost() {
        // The total is summed from scratch rather than adjusted. For example, two active
        // ingredients at 0.50 and 0.75 give 1.25.
        ingredientsCost = 0.0f;
        for (Ingredient ing : activeIngredients) {
            ingredientsCost += getPriceForItem(ing);
        }

        for (OnPriceChangedListener o : onPriceChangedObservers) {
            o.onNewPrice(ingredientsCost);
        }
    }

    private float getPriceForItem(Ingredient item) {
        List<Price> prices = item.getPrices();
        float newPrice = 0;
        // When several prices share the name, the last one wins; when none matches, the price is
        // 0. Example: prices small 1.00 and large 1.50 with price name large give 1.50.
        for (Price p : prices) {
            if (p.getName().equals(getPriceName())) {
                newPrice = p.getPrice();
            }
        }
        return newPrice;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
        // The total is recomputed before the redraw, so observers get the total for the new name
        // and each row's cost text is rebuilt from it.
        updateIngredientsCost();
        notifyDataSetChanged();
    }

    public float getIngredientsCost() {
        return ingredientsCost;
    }

    /**
     * Observers are appended and never replaced, so adding the same listener twice notifies it
     * twice.
     */
    public void setOnPriceChangedObserver(OnPriceChangedListener onPriceChangedListener) {
        onPriceChangedObservers.add(onPriceChangedListener);
    }

    /**
     * Returns the list that recomputeCost changes, not a copy of it.
     */
    public List<Ingredient> getActiveIngredients() {
        return activeIngredients;
    }
}
