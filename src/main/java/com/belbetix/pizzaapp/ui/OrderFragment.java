/*
 * Shows the current order's cart and lets the user remove items, add remarks, choose delivery or
 * pickup and a time, then validates and opens the user info screen. onCreate fetches the setting
 * and order services once, onCreateView inflates the layout, and onStart wires every button and
 * list listener and builds the list, which onResume builds again. Items come from orderService's
 * current order; each removal or cancel refreshes the total through updateCost and the tab badge
 * on PizzaAppContentActivity. desiredDate is fragment state written only by the time picker dialog
 * and by cancelOrder, and read by validateData and the submit button.
 */
package com.belbetix.pizzaapp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.belbetix.pizzaapp.adapter.OrderListViewAdapter;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.SettingService;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements OnCheckedChangeListener only to switch the delivery time label when the radio choice
 * changes.
 */
public class OrderFragment extends SherlockFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Replaced on every buildListView call, so it always reflects the order held by orderService
	 * at the latest start or resume.
	 */
	private OrderListViewAdapter orderListAdapter = null;
	private ListView orderListView = null;
	/**
	 * Null means no time chosen; outside store mode validateData rejects submission while it is
	 * null.
	 */
	private Date desiredDate = null;
	private Context context;
	private AlertDialog.Builder alertBuilder;
	private RadioButton deliveryHome;
	private RadioButton deliveryPickup;
	private TextView deliveryLabel;
	private Button btnTimePicker;
	private SettingService settingService;
	private OrderService orderService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(OrderFragment.class.getSimpleName(), "onCreateView called");

		View mainView = inflater.inflate(R.layout.order_mainview, container, false);
		// The retained fragment outlives its activity, so dialogs and rows are built on the
		// activity that shows this view.
		this.context = getActivity();
		alertBuilder = new AlertDialog.Builder(getActivity());

		orderListView = (ListView) mainView.findViewById(R.id.order_mainview_listview);
		// The empty view appears in place of the list whenever the adapter has no items.
		orderListView.setEmptyView(mainView.findViewById(R.id.empty_list_view));

		return mainView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i(OrderFragment.class.getSimpleName(), "onStart called");

		// buildListView ends in updateCost, which needs getView(), so it can only run once
		// onCreateView has returned a view.
		buildListView();

		// Captured once for the delivery type choice below; the other handlers call
		// settingService.getSetting() again each time.
		final Setting setting = settingService.getSetting();

		LinearLayout timeContainer = (LinearLayout) getView().findViewById(R.id.order_mainview_time_container);
		// In store mode the time row is hidden and validateData skips every time check, so an
		// order can go on with a null date.
		if (settingService.getSetting().isStore()) {
			timeContainer.setVisibility(View.GONE);
		} else {
			timeContainer.setVisibility(View.VISIBLE);
		}

		Button cancelOrder = (Button) getView().findViewById(R.id.order_mainview_btn_cancel);
		cancelOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});

		Button btnRemarks = (Button) getView().findViewById(R.id.order_mainview_remarks_btn);
		btnRemarks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String remarkTitle = context.getString(R.string.order_mainview_note_title);
				// A label from the settings replaces the default title only when it is not blank.
				String newText = settingService.getSetting().getLabels().getOrderCustomizationLabel();
				if (StringUtils.isNotBlank(newText)) {
					remarkTitle = newText;
				}
				final Order currentOrder = orderService.getCurrentOrder();
				final EditText remarkInput = new EditText(context);
				remarkInput.setHint(getString(R.string.remarks_input_hint));
				// Pre-filled with the saved remarks so reopening the dialog edits rather than
				// replaces earlier text.
				remarkInput.setText(currentOrder.getRemarks());
				new AlertDialog.Builder(context).setTitle(remarkTitle).setView(remarkInput)
						.setPositiveButton(getString(R.string.remarks_input_add), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Fetches the current order again on confirm instead of using the
								// one captured when the dialog opened, then writes it back with
								// setCurrentOrder.
								Order currentOrder = orderService.getCurrentOrder();
								String input = remarkInput.getText().toString();
								currentOrder.setRemarks(input);
								orderService.setCurrentOrder(currentOrder);
							}
						}).setNegativeButton(getString(R.string.remarks_input_cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						}).show();
			}
		});

		Button btnNext = (Button) getView().findViewById(R.id.order_mainview_btn_submit);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Order currentOrder = orderService.getCurrentOrder();
				Order submittedOrder = orderService.getSubmittedOrder();
				// An earlier submitted order blocks a new one unless its status is DONE or
				// DECLINED; any other status shows the error dialog and nothing in the current
				// order changes.
				if (submittedOrder != null && submittedOrder.getOrderStatus() != OrderStatus.DONE && submittedOrder.getOrderStatus() != OrderStatus.DECLINED) {
					Log.e(OrderFragment.class.getSimpleName(),
							"Unable to submit new order, old order with status " + submittedOrder.getOrderStatus());
					String text = settingService.getSetting().getLabels().getCantAddToOrder();
					if (StringUtils.isBlank(text)) {
						text = getString(R.string.order_error_uncompleted_order_text);
					}
					DialogHelper
							.getErrorDialog(getActivity(), getString(R.string.order_error_uncompleted_order_title), text)
							.show();
				} else if (validateData()) {
					// In store mode this may store a null date, since validation did not require
					// one.
					currentOrder.setDate(desiredDate);
					RadioButton rbDeliveryHome = (RadioButton) getView().findViewById(R.id.order_mainview_rb_delivery_home);
					DeliveryType delivery;
					if (rbDeliveryHome.isChecked()) {
						delivery = DeliveryType.HOME_DELIVERY;
					} else {
						delivery = DeliveryType.PICKUP;
					}
					currentOrder.setDelivery(delivery);
					currentOrder.setIsShared(PropertyService.isShared(context));
					orderService.setCurrentOrder(currentOrder);
					Fragment userInfoFragment = new UserInfoFragment();
					FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					// Adds the user info screen over the activity content with tag "order"; the
					// back-stack entry lets Back return to this cart.
					ft.add(android.R.id.content, userInfoFragment, "order");
					ft.addToBackStack("userinfo_stack_name");
					ft.commit();
				}
			}

		});

		deliveryHome = (RadioButton) getView().findViewById(R.id.order_mainview_rb_delivery_home);
		deliveryPickup = (RadioButton) getView().findViewById(R.id.order_mainview_rb_delivery_pickup);
		RadioGroup deliveryGroup = (RadioGroup) getView().findViewById(R.id.order_mainview_radiogroup_delivery);
		deliveryLabel = (TextView) getView().findViewById(R.id.order_mainview_delivery_time);
		// Registered before the setChecked calls below, so the default selection also sets the
		// delivery time label.
		deliveryGroup.setOnCheckedChangeListener(this);

		//When only one delivery type is offered, hide the other radio button
		if (setting.getDeliveryType() == DeliveryType.HOME_DELIVERY) {
			deliveryPickup.setEnabled(false);
			deliveryPickup.setVisibility(View.GONE);
			deliveryHome.setChecked(true);
		} else if (setting.getDeliveryType() == DeliveryType.PICKUP) {
			deliveryHome.setEnabled(false);
			deliveryHome.setVisibility(View.GONE);
			deliveryPickup.setChecked(true);
		} else {
			deliveryPickup.setVisibility(View.VISIBLE);
			deliveryPickup.setEnabled(true);

			deliveryHome.setVisibility(View.VISIBLE);
			deliveryHome.setEnabled(true);
			deliveryHome.setChecked(true);
		}

		btnTimePicker = (Button) getView().findViewById(R.id.order_mainview_btn_pick_time);
		// The retained field survives recreation, so the button shows the chosen time again, e.g.
		// "19:45".
		if (desiredDate != null) {
			btnTimePicker.setText(new SimpleDateFormat("HH:mm").format(desiredDate));
		}
		btnTimePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTimePickerDialog();
			}
		});
		// Swipe-to-dismiss is used on Honeycomb and later; older versions remove an item on a
		// single tap instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(orderListView,
					new SwipeDismissListViewTouchListener.OnDismissCallback() {
						@Override
						public void onDismiss(ListView listView, int[] reverseSortedPositions) {
							// Positions arrive in descending order so each removal leaves the
							// lower indices valid, e.g. [4, 1] removes 4 then 1, while removing 1
							// first would shift item 4 to 3.
							for (int position : reverseSortedPositions) {
								removeItem(position);
							}
							// Notified once after the whole batch rather than per removed item.
							orderListAdapter.notifyDataSetChanged();
						}
					});
			orderListView.setOnTouchListener(touchListener);
			orderListView.setOnScrollListener(touchListener.makeScrollListener());
		} else {
			orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					removeItem(position);
					orderListAdapter.notifyDataSetChanged();
				}
			});

		}
		((PizzaAppContentActivity) getActivity()).updateOrderTabQuantity(orderService.getCurrentOrder().getItemList().size());
	}

	/**
	 * Each failing check overwrites message, so if the cart is empty and the time is also bad,
	 * only the time error is shown.
	 */
	private boolean validateData() {
		// Errors are reported in one dialog at the end, with only the last failing check's
		// message.
		boolean isValid = true;
		String message = "";
		if (orderListAdapter.isEmpty()) {
			message = getString(R.string.order_cart_empty_message);
			isValid = false;
		}
		
		
		if (!settingService.getSetting().isStore()) {
			// Earliest allowed time is now plus the minimum preorder minutes, e.g. now 12:00 with
			// 30 gives 12:30; 12:20 fails, 12:30 passes because before() is strict.
			Calendar cal = Calendar.getInstance();
			//Add the minimum preorder time (specified by the restaurant)
			cal.add(Calendar.MINUTE, settingService.getSetting().getMinPreOrderTime());
			Date currentTime = cal.getTime();
			if (desiredDate == null) {
				message = getString(R.string.order_mainview_no_time_error);
				isValid = false;
			} else {
				Log.i(OrderFragment.class.getSimpleName(), "User date: " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(desiredDate));
				Log.i(OrderFragment.class.getSimpleName(), "Current: " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(currentTime));
				if (desiredDate.before(currentTime)) {
					message = getString(R.string.order_mainview_time_soon_error);
					// Fills the ${OrderGap} placeholder with the minimum minutes, e.g. 30.
					message = message.replace("${OrderGap}", String.valueOf(settingService.getSetting().getMinPreOrderTime()));
					isValid = false;
				}
			}
		}
		if (!isValid) {
			DialogHelper.getErrorDialog(getActivity(), getString(R.string.errordialog_title), message).show();
		}
		return isValid;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(OrderFragment.class.getSimpleName(), "onResume called");
		// onStart has already built the list; building it again here reloads it from the current
		// order each time the fragment returns to the foreground.
		buildListView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps desiredDate and the other fields across configuration
		// changes. The services are taken from the first activity that created it.
		setRetainInstance(true);
		// Both singletons are obtained with the activity present at creation.
		settingService = SettingServiceSingleton.getInstance(getActivity());
		orderService = OrderServiceSingleton.getInstance(getActivity());
		Log.i(OrderFragment.class.getSimpleName(), "onCreate called");
	}

	private void cancelOrder() {
		// Clears the visible rows and deletes the stored order, then resets the chosen time and
		// sets the badge straight to 0.
		orderListAdapter.clear();
		orderService.deleteCurrentOrder();
		desiredDate = null;
		btnTimePicker.setText(getString(R.string.order_mainview_picker_set));
		((PizzaAppContentActivity) getActivity()).updateOrderTabQuantity(0);
		updateCost();
	}

	private void removeItem(int itemPosition) {
		Log.i(OrderFragment.class.getSimpleName(), "Trying to delete item in position: " + itemPosition);
		// The adapter removes the row by position, then saveCurrentOrder stores the order and the
		// badge reads the item count after removal.
		orderListAdapter.remove(itemPosition);
		orderService.saveCurrentOrder();
		((PizzaAppContentActivity) getActivity()).updateOrderTabQuantity(orderService.getCurrentOrder().getItemList().size());
		updateCost();
	}

	private void buildListView() {
		// A new adapter is built on the current order's item list on each call.
		orderListAdapter = new OrderListViewAdapter(context, R.layout.order_mainview_listview_item, orderService.getCurrentOrder()
				.getItemList(), true);
		orderListView.setAdapter(orderListAdapter);
		updateCost();
	}

	private void updateCost() {
		TextView totalCost = (TextView) getView().findViewById(R.id.order_mainview_total_value);
		// An empty cart shows 0.0 without calling getTotalCost; otherwise two decimals in the
		// default locale plus the currency, e.g. 12.5 and "EUR" give "12.50 EUR".
		totalCost.setText(String.format("%.2f %s", orderService.getCurrentOrder().getItemList().size() == 0 ? 0.0f : orderService
				.getCurrentOrder().getTotalCost(), settingService.getSetting().getCurrency()));
	}

	private void createTimePickerDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.timer_picker, null);

		final WheelView hours = (WheelView) dialogView.findViewById(R.id.hour);
		// Hours run 0 to 23; minutes 0 to 59 zero-padded and cyclic, so scrolling past 59 wraps to
		// 00.
		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));

		final WheelView mins = (WheelView) dialogView.findViewById(R.id.mins);
		mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		mins.setCyclic(true);

		final WheelView day = (WheelView) dialogView.findViewById(R.id.day);
		// Row index n of the day wheel stands for today plus n days.
		day.setViewAdapter(new DayArrayAdapter(getActivity(), Calendar.getInstance()));

		Calendar c = Calendar.getInstance();
		//Use either the customer predefined date or let's set the minimum possible date
		if (desiredDate == null) {
			// With no saved time the wheels start at the earliest valid time, e.g. 21:50 plus 20
			// minutes shows 22:10.
			c.add(Calendar.MINUTE, settingService.getSetting().getMinPreOrderTime());
		} else {
			c.setTime(desiredDate);
		}
		hours.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
		mins.setCurrentItem(c.get(Calendar.MINUTE));
		//Start on "Today"
		day.setCurrentItem(0);

		builder.setTitle("Seleziona l'orario");
		builder.setView(dialogView).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The button shows only hour and minute, not the chosen day.
				btnTimePicker.setText(String.format("%02d:%02d", hours.getCurrentItem(), mins.getCurrentItem()));
				Calendar cal = Calendar.getInstance();
				// Starts from the current moment, adds the day offset, then sets hour and minute;
				// seconds and milliseconds keep their current values, e.g. day row 1 and 09:05
				// give tomorrow at 09:05.
				cal.add(Calendar.DAY_OF_YEAR, day.getCurrentItem());
				cal.set(Calendar.HOUR_OF_DAY, hours.getCurrentItem());
				cal.set(Calendar.MINUTE, mins.getCurrentItem());
				desiredDate = cal.getTime();
			}
		}).setNegativeButton(R.string.menu_close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		Dialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both checks run; at most one matches, since each button has its own id.
		if (checkedId == deliveryHome.getId()) {
			deliveryLabel.setText(getString(R.string.order_mainview_delivery_time_delivery));
		}
		if (checkedId == deliveryPickup.getId()) {
			deliveryLabel.setText(getString(R.string.order_mainview_delivery_time_pickup));
		}
	}

	/**
	 * Wheel rows for today plus StaticData.DAYS_TO_BE_SHOWN further days, drawn from a start
	 * calendar passed in at creation.
	 */
	private class DayArrayAdapter extends AbstractWheelTextAdapter {
		// Count of days shown after today
		private final int daysCount = StaticData.DAYS_TO_BE_SHOWN;
		Calendar calendar;

		protected DayArrayAdapter(Context context, Calendar calendar) {
			super(context, R.layout.time2_day, 0);
			this.calendar = calendar;
			setItemTextResource(R.id.time2_monthday);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Cloned so adding days never moves the shared start calendar; index 3 gives start
			// plus three days.
			Calendar newCalendar = (Calendar) calendar.clone();
			newCalendar.add(Calendar.DAY_OF_YEAR, index);

			View view = super.getItem(index, cachedView, parent);

			TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
			// The first row shows a blank weekday and the localized "today" text in blue; later
			// rows show the short weekday and "MMM d" in dark grey.
			if (index == 0) {
				weekday.setText("");
			} else {
				DateFormat format = new SimpleDateFormat("EEE");
				weekday.setText(format.format(newCalendar.getTime()));
			}

			TextView monthday = (TextView) view.findViewById(R.id.time2_monthday);
			if (index == 0) {
				monthday.setText(getString(R.string.order_mainview_today));
				monthday.setTextColor(0xFF0000F0);
			} else {
				DateFormat format = new SimpleDateFormat("MMM d");
				monthday.setText(format.format(newCalendar.getTime()));

				monthday.setTextColor(0xFF111111);
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			// Plus one for the today row, so a count of 6 gives 7 rows.
			return daysCount + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Empty because getItem sets both text views itself.
			return "";
		}
	}
}
