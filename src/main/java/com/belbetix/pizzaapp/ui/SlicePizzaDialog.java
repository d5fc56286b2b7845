/*
 * Builds a dialog in which the user composes one pizza from equal slices of sliceable menu items
 * at a chosen price tier, then passes it to the calling fragment as an order item. The base-item
 * spinner picks which item the add button appends to the slice list, and the price spinner picks
 * the tier. Swiping a row away removes that slice. After each add, removal or tier change, the
 * item selector is given the chosen tier or the slice count it would reach with one more slice,
 * and updatePrice recomputes mainPrice and the total label. The submit button then builds the
 * pizza from mainPrice, so the total shown is the price that is ordered.
 */
package com.belbetix.pizzaapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbetix.pizzaapp.adapter.CustomElementPriceArrayAdapter;
import com.belbetix.pizzaapp.adapter.SliceListViewAdapter;
import com.belbetix.pizzaapp.adapter.SliceSelectorAdapter;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.domain.SliceablePizza;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.ArrayList;

public class SlicePizzaDialog extends Dialog
{
    /**
     * Supplies the activity used as context and, on submit, is cast to MenuFragment to receive the
     * new order item.
     */
    private Fragment callerFragment;

    private Spinner prices;
    private Spinner baseElement;
    private ListView slices;

    private TextView totalCost;
    /**
     * Average of the slices' prices at the chosen tier. It is written only by updatePrice and read
     * by the submit handler.
     */
    private float   mainPrice;

    private SliceSelectorAdapter      elementSelector;
    private CustomElementPriceArrayAdapter priceAdapter;
    private SliceListViewAdapter      slicesAdapter;
    private ArrayList<MenuItem>       sliceList = new ArrayList<>();
    private ImageView                 add;
    private Context                   context;

    private int                       maxSlices;

    /**
     * The caller must already be attached to an activity, because getActivity() is used both as
     * the dialog's owner and as its context.
     */
    public SlicePizzaDialog(Fragment caller)
    {
        super(caller.getActivity());
        context        = caller.getActivity();
        callerFragment = caller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slice_pizza_dialog);
        setTitle(context.getString(R.string.custom_slice_title));
        // The slice limit is read from the menu once per onCreate and is checked by the add
        // button.
        maxSlices = MenuServiceSingleton.getInstance(this.context).getMenu().getMaxSlices();

        prices      = (Spinner) findViewById(R.id.custom_pizza_price_spinner);
        baseElement = (Spinner) findViewById(R.id.custom_base_element_spinner);

        elementSelector = new SliceSelectorAdapter(context, android.R.layout.simple_spinner_item, MenuServiceSingleton.getInstance(this.context).getMenu().getSliceableItems());
        elementSelector.setDropDownViewResource(R.layout.spinner_simple_dropdown);
        baseElement.setAdapter(elementSelector);
        baseElement.setSelection(0);

        // The tier list comes from the prices of the item selected at position 0 and is built only
        // here. Later base-item choices do not rebuild it.
        priceAdapter =new CustomElementPriceArrayAdapter(context,android.R.layout.simple_spinner_item,((MenuItem)baseElement.getSelectedItem()).getPrices());
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prices.setAdapter(priceAdapter);

        totalCost = (TextView)findViewById(R.id.custom_pizza_total_cost);

        slices = (ListView)findViewById(R.id.slice_listview);
        slicesAdapter = new SliceListViewAdapter(this.context, R.layout.slice_listview_item, this.sliceList);
        slices.setAdapter(slicesAdapter);
        // Swiping a slice away removes it from the list
        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        slices,
                        new SwipeDismissListViewTouchListener.OnDismissCallback() {
                            @Override
                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                // Positions arrive in descending order, so removing front to back
                                // leaves the remaining indices valid. For [3, 1], removing 3 first
                                // leaves index 1 pointing at the same row.
                                for (int position : reverseSortedPositions) {
                                    slicesAdapter.remove(position);
                                }
                                slicesAdapter.notifyDataSetChanged();
                                // The selector gets the number of slices the pizza would have if
                                // one more were added, not the current count.
                                elementSelector.setSliceCount(slicesAdapter.getCount() + 1);
                                updatePrice();
                            }
                        });
        slices.setOnTouchListener(touchListener);

        slices.setOnScrollListener(touchListener.makeScrollListener());

        add = (ImageView)this.findViewById(R.id.slice_add);
        add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The check uses >=, so with maxSlices 4 a fifth slice is refused and the error
                // dialog shows the limit.
                if(slicesAdapter.getCount() >= maxSlices)
                {
                    DialogHelper.getErrorDialog(context,
                            context.getString(R.string.errordialog_title),
                            String.format(context.getString(R.string.custom_slice_max_slices_description), maxSlices)).show();
                }
                else
                {
                    // The same item may be added repeatedly, and each add is a separate slice.
                    MenuItem base = elementSelector.getItem(baseElement.getSelectedItemPosition());
                    slicesAdapter.add(base);
                    elementSelector.setSliceCount(slicesAdapter.getCount() + 1);
                    updatePrice();
                }
            }
        });

        prices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The selector is told the newly chosen tier before the total is recomputed at
                // that tier.
                elementSelector.setPrice(priceAdapter.getItem(prices.getSelectedItemPosition()));
                updatePrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        Button dismiss = (Button)this.findViewById(R.id.custom_pizza_cancel);
        dismiss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        Button submit = (Button)this.findViewById(R.id.custom_pizza_add);
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An order needs at least one slice, otherwise only the error dialog is shown.
                if(slicesAdapter.getCount() == 0)
                {
                    DialogHelper.getErrorDialog(context,"Errore","Devi inserire almeno un gusto").show();
                }
                else
                {
                    Price  price = priceAdapter.getItem(prices.getSelectedItemPosition());
                    String descr = "";
                    for(MenuItem mi: slicesAdapter.getSlices())
                    {
                        // Each slice is labelled with its share of the whole, so three slices give
                        // "1/3 A, 1/3 B, 1/3 C, ".
                        descr += String.format("1/%d %s, ", slicesAdapter.getCount(), mi.getName());
                    }
                    // Drop the trailing ", "
                    if(descr.length() > 2)
                        descr = descr.substring(0, descr.length() - 2);

                    // The tier name goes into the pizza's name, and the price is the mainPrice
                    // from the last updatePrice call.
                    Orderable element = new SliceablePizza("Pizza Composta (" + price.getName() + ")", descr, mainPrice);
                    Log.i(SlicePizzaDialog.class.getSimpleName(), element.toString());
                    ((MenuFragment)callerFragment).addOrderItem(element);
                    dismiss();

                }
            }
        });
    }

    /**
     * Sums each slice's price for the chosen tier's name, divided by the slice count. With two
     * slices at 8.00 and 10.00 this gives 4.00 + 5.00 = 9.00. An empty list leaves the total at 0.
     */
    private void updatePrice()
    {
        Price price = priceAdapter.getItem(prices.getSelectedItemPosition());
        mainPrice   = 0;
        for(MenuItem item: slicesAdapter.getSlices())
        {
            mainPrice = mainPrice + item.getPriceForName(price.getName())/slicesAdapter.getSlices().size();
        }
        // The total is shown with two decimals in the default locale, followed by the currency
        // from the settings.
        totalCost.setText(String.format("%.2f", mainPrice) + " " + SettingServiceSingleton.getInstance(context).getSetting().getCurrency());
    }
}
