package com.belbetix.pizzaapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows of an order. When editable, the remark button opens a dialog that edits the item's remarks
 * and saves the current order.
 */
public class OrderListViewAdapter extends ArrayAdapter<Orderable> {
	private Context context;
	private int resource;
	private ArrayList<Orderable> items;
	private OrderService orderService;
	private boolean editable;


	/**
	 * Constructor
	 * 
	 * @param context
	 *            Current context
	 * @param resource
	 *            Resource for list row item
	 * @param items
	 *            List of orders to display
	 */
	public OrderListViewAdapter(Context context, int resource,
			ArrayList<Orderable> items, boolean editable) {
		super(context, resource, items);
		this.context = context;
		this.resource = resource;
		this.items = items;
		this.editable = editable;
		this.orderService = OrderServiceSingleton.getInstance(context);

	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			final LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resource, null);
		}

		final Orderable o = items.get(position);
		if (o != null) {

			TextView tvTitle = (TextView) v
					.findViewById(R.id.order_listview_item_title);

			if (tvTitle != null) {
				// TODO Should we return empty List objects instead of null to
				// prevent these checks or do it the other way?
				tvTitle.setText(o.getName());
				// The size is appended only when it is not empty, e.g. "Name (Large)".
				if (!o.getSize().equals("")) {
					tvTitle.setText(o.getName() + " (" + o.getSize() + ")");
				}
			}

			TextView tvDescription = (TextView) v
					.findViewById(R.id.order_listview_item_description);

			if (tvDescription != null) {
				// TODO Should we return empty List objects instead of null to
				// prevent these checks or do it the other way?
				tvDescription.setText(o.getDescription());
			}

			
			TextView tvPrice = (TextView) v
					.findViewById(R.id.order_listview_item_price);

			if (tvPrice != null) {
				// TODO Should we return empty List objects instead of null to
				// prevent these checks or do it the other way?
				tvPrice.setText(String.format("%.2f %s", o.getPrice(),
						SettingServiceSingleton.getInstance(context).getSetting().getCurrency()));
			}
			
			ImageView btnAddRemark = (ImageView) v
					.findViewById(R.id.order_listview_item_addremark);
			// Editable rows always show the button, with the icon telling whether a remark exists.
			// Read-only rows show it only when there is a remark.
			if (editable) {
			if ( StringUtils.isNotBlank(o.getRemarks() )) {
				btnAddRemark.setImageResource(R.drawable.has_remark);
			} else  {
				btnAddRemark.setImageResource(R.drawable.add_remark);
			}
			btnAddRemark.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String remarkTitle = context.getString(R.string.order_remarks_title);
                    // A non-blank label from the settings replaces the default dialog title.
                    String newText = SettingServiceSingleton.getInstance(context).getSetting().getLabels().getOrderItemCustomizationLabel();
                    if (StringUtils.isNotBlank( newText )) {
                        remarkTitle = newText;
                    }

					final EditText remarkInput = new EditText(context);
					remarkInput.setHint(context.getString(R.string.order_remarks_input_hint));
					// Starts from the current remark, so confirming replaces it rather than
					// appending to it.
					remarkInput.setText(o.getRemarks());
					new AlertDialog.Builder(context)
							.setTitle(remarkTitle)
							.setView(remarkInput)
							.setPositiveButton(
									context.getString(R.string.order_remarks_input_add),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											String input = remarkInput.getText()
													.toString();
											o.setRemarks(input);
											// Persists the whole current order and redraws the
											// rows, so the icon shows the remark.
											orderService.saveCurrentOrder();
											notifyDataSetChanged();
										}
									})
							.setNegativeButton(
									context.getString(R.string.order_remarks_input_cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Canceled.
										}
									}).show();
				}
			});
		} else {
			if ( StringUtils.isNotBlank(o.getRemarks() )) {
				btnAddRemark.setImageResource(R.drawable.has_remark);
				btnAddRemark.setVisibility(View.VISIBLE);
			} else  {
				btnAddRemark.setVisibility(View.GONE);
			}
		}
			
		}

		return v;
	}

	/**
	 * Removes by index, as an overload next to ArrayAdapter.remove(Object). It changes the same
	 * list the superclass was given.
	 */
	public void remove(int itemPosition) {
		items.remove(itemPosition);
		notifyDataSetChanged();
	}
}
