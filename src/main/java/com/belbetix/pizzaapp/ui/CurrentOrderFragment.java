/*
 * Shows the customer's submitted order and keeps its status current from the server: its items,
 * delivery type, time and latest status. Two inner AsyncTasks share the OrderService singleton.
 * GetOrderStatus fetches the latest OrderUpdate, and SubmitRescheduleUpdate sends the customer's
 * answer to a proposed reschedule. Both attach the returned update to the submitted order, store
 * it and call updateStatus to redraw. A fetch starts on resume when the order is still open and no
 * update was handed in through setLastUpdate, or from the refresh menu item.
 */
package com.belbetix.pizzaapp.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.belbetix.pizzaapp.adapter.OrderListViewAdapter;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.OrderUpdate;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.google.gson.Gson;

public class CurrentOrderFragment extends SherlockFragment implements View.OnClickListener {
	private OrderService orderService;
	/**
	 * Set only through setLastUpdate; while it is null, onResume fetches the status from the
	 * server, and once set it suppresses that automatic fetch.
	 */
	private OrderUpdate lastOrderUpdate;
	private OrderListViewAdapter orderListAdapter = null;
	private ListView orderListView = null;
    final Gson gson = new Gson();
	
	@Override
	public void onStart() {
		super.onStart();
        Log.i(CurrentOrderFragment.class.getSimpleName(), "onStart called");
    }
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(CurrentOrderFragment.class.getSimpleName(), "onCreateView called");
		View mainView = inflater.inflate(R.layout.currentorder_mainview, container, false);
		orderListView = (ListView) mainView.findViewById(R.id.orderhistory_mainview_listview);
		// The placeholder shows while the list has no adapter or an empty one, which is the state
		// before updateStatus first runs.
		orderListView.setEmptyView(mainView.findViewById(R.id.empty_list_view));
		return mainView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
        Log.i(CurrentOrderFragment.class.getSimpleName(), "onResume called");
        // Reloads the submitted order before it is read, so the status test below works on the
        // current stored order.
        orderService.loadSubmittedOrder();
		if (orderService.getSubmittedOrder()!=null) {
			Log.d(PizzaAppContentActivity.class.getSimpleName(), "Submitted order available, loading it");
			Order submittedOrder = orderService.getSubmittedOrder();
			// DONE and DECLINED are final, so no server round trip is made for them, and
			// updateStatus is not called here either, so the list stays on its empty view until a
			// refresh.
			if (submittedOrder.getOrderStatus() != OrderStatus.DONE && 
						submittedOrder.getOrderStatus() != OrderStatus.DECLINED &&
							lastOrderUpdate == null) {
				this.performGetOrderUpdate();
			}
		}
	}
	
	public void setLastUpdate(OrderUpdate orderUpdate) {
		lastOrderUpdate = orderUpdate;
	}
	
	/**
	 * Unlike the refresh menu path, this starts the task without checking for a submitted order,
	 * so callers must ensure one exists because doInBackground reads its id.
	 */
	public void performGetOrderUpdate() {
		Log.e(PizzaAppContentActivity.class.getSimpleName(), "Updating current order fragment");
		new GetOrderStatus().execute();

	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Retaining the instance keeps lastOrderUpdate and the service reference across
	    // configuration changes, so a rotation does not trigger a fresh fetch in onResume.
	    this.setRetainInstance(true);
	    this.setHasOptionsMenu(true);
        Log.i(CurrentOrderFragment.class.getSimpleName(), "onCreate called");
        // Obtained here, before onResume, which relies on it being set.
        orderService = OrderServiceSingleton.getInstance(this.getActivity());
	}
	   
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.currentorder_option, menu);
        Log.i(CurrentOrderFragment.class.getSimpleName(), "Option menu inflated!");      
        super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(CurrentOrderFragment.class.getSimpleName(), "Option menu selected!");
	    switch (item.getItemId()) {
	    	case R.id.currentorder_option_refresh:
	    		Log.i(CurrentOrderFragment.class.getSimpleName(), "Refreshing order");
    			// Guarded because GetOrderStatus reads the order's id in doInBackground.
    			if (orderService.getSubmittedOrder()!=null) {
    				new GetOrderStatus().execute();
    			}
	    		break;
	    }
	    // Returns true for every item, including ones not handled here, so the event is always
	    // reported as consumed.
	    return true;
	}
	
	/**
	 * Rebuilds the whole screen from the order held by the service. When the view is not created
	 * yet or no order exists, it only logs, which is why the task callbacks can call it after the
	 * screen is gone.
	 */
	private void updateStatus() {
		Order currentOrder = orderService.getSubmittedOrder();
		if (this.getView()==null) {
			Log.e(CurrentOrderFragment.class.getSimpleName(), "View is not yet rendered");
		} else if (currentOrder == null) {
			Log.e(CurrentOrderFragment.class.getSimpleName(), "Unable to find any submitted order");
		} else {
			orderListView = (ListView) this.getView().findViewById(R.id.orderhistory_mainview_listview);
			Log.d(CurrentOrderFragment.class.getSimpleName(), currentOrder.toString());
			orderListAdapter = new OrderListViewAdapter(this.getActivity(), R.layout.order_mainview_listview_item, currentOrder.getItemList(), false);
			orderListView.setAdapter(orderListAdapter);
			
			TextView deliveryType = (TextView) this.getView().findViewById(R.id.orderhistory_mainview_label_delivery_type);
			deliveryType.setText(currentOrder.getDelivery()==DeliveryType.HOME_DELIVERY?this.getResources().getString(R.string.currentorder_mainview_delivery_home_message):this.getResources().getString(R.string.currentorder_mainview_delivery_pickup_message));
			
			TextView time = (TextView) this.getView().findViewById(R.id.orderhistory_mainview_label_delivery_time);
			time.setText(currentOrder.getFormattedDate());
			
			TextView statusText = (TextView) this.getView().findViewById(R.id.orderhistory_mainview_label_status_text);
			// Both reschedule buttons and the status background are reset to hidden and white on
			// each call. Only the RESCHEDULED case below turns them back on, so a later status
			// change clears them.
			Button acceptReschedule = (Button) this.getView().findViewById(R.id.orderhistory_mainview_btn_reschedule_accept);
			acceptReschedule.setOnClickListener(this);
			acceptReschedule.setVisibility(View.GONE);
			Button declineReschedule = (Button) this.getView().findViewById(R.id.orderhistory_mainview_btn_reschedule_decline);
			declineReschedule.setOnClickListener(this);
			declineReschedule.setVisibility(View.GONE);
			
			LinearLayout updateLayout = (LinearLayout) this.getView().findViewById(R.id.orderhistory_mainview_layout_status);
			updateLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.main_background_color_white));
			Log.i(CurrentOrderFragment.class.getSimpleName(), currentOrder.toString());
			
			// Every case reads the order's last update, so an order must carry one before it is
			// drawn.
			switch (currentOrder.getOrderStatus()) {
			case SUBMITTED:
				statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_submitted, 0, 0, 0);
				statusText.setText(currentOrder.getLastUpdate().getMessage());
				break;
			case DECLINED:
				statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_refused, 0, 0, 0);
				statusText.setText(currentOrder.getLastUpdate().getMessage());
				break;
			case RESCHEDULED:
				statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_rescheduled, 0, 0, 0);
				updateLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.order_update_bg_reschedule_color));
				// The reschedule text is a format string filled with the proposed time of day from
				// the update, instead of the server message that the other statuses show.
				statusText.setText(String.format(this.getResources().getString(R.string.currentorder_reschedule_text),currentOrder.getLastUpdate().getRescheduledValueTimeOfDay()));
				acceptReschedule.setVisibility(View.VISIBLE);
				declineReschedule.setVisibility(View.VISIBLE);
				break;
			case ACCEPTED:
				statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_accepted, 0, 0, 0);
				statusText.setText(currentOrder.getLastUpdate().getMessage());
				break;
			case DONE:
				statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pizza, 0, 0, 0);
				statusText.setText(currentOrder.getLastUpdate().getMessage());
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the two reschedule buttons register this listener, so any id other than accept is
		// taken as decline.
		Button btn = (Button) v;
		if (btn.getId()==R.id.orderhistory_mainview_btn_reschedule_accept) {
			Log.i(CurrentOrderFragment.class.getSimpleName(), "Accepted reschedule button pressed");
			new SubmitRescheduleUpdate().execute(true);
		} else {
			Log.i(CurrentOrderFragment.class.getSimpleName(), "Rejected reschedule button pressed");
			new SubmitRescheduleUpdate().execute(false);
		}
	}
	
	/**
	 * Runs with one Boolean, true to accept the proposed time and false to decline it, and returns
	 * the server's resulting OrderUpdate.
	 */
	private class SubmitRescheduleUpdate extends AsyncTask<Boolean, Void, OrderUpdate> {
		private ProgressDialog submitProgress;
		private Order currentOrder;
		private Exception e;
		
		@Override
		protected void onPreExecute() {
			submitProgress = ProgressDialog.show(CurrentOrderFragment.this.getActivity(), "Aggiornamento stato ordine", "Stiamo sottomettendo le modifiche del suo ordine", true);
			submitProgress.setCancelable(true);
		}
		
		@Override
		protected OrderUpdate doInBackground(Boolean... params) {
			Boolean accepted = params[0];
            // Kept in a field so onPostExecute updates the same order object whose id was sent.
            currentOrder = orderService.getSubmittedOrder();
            Log.i(CurrentOrderFragment.class.getSimpleName(), "Submitting reschedule result for order with id: " + currentOrder.getId());
            OrderUpdate ou = null;
			try {
				ou = new ConnectionService(getActivity()).submitRescheduleResult(accepted, currentOrder.getId());
			} catch (NetworkConnectionException e) {
				this.e=e;
			} catch (ParserGenericException e) {
				this.e=e;
			}
            return ou;
		}

        protected void onPostExecute(OrderUpdate orderUpdate) {
			submitProgress.dismiss();
			// Success needs both no caught exception and a non-null update. The error dialog
			// appears only while the fragment is attached, since getActivity and getString need
			// it.
			if (e==null && orderUpdate!=null) {
				Log.d(CurrentOrderFragment.class.getSimpleName(), "Rescheduled success for orderid "+currentOrder.getId());
	        	Log.d(CurrentOrderFragment.class.getSimpleName(), "Order update "+currentOrder.getId()+" fetched: " + orderUpdate.toString());
	        	currentOrder.setLastUpdate(orderUpdate);
	        	// Stored before updateStatus runs, because updateStatus reads the order back from
	        	// the service rather than using currentOrder.
	        	orderService.setSubmittedOrder(currentOrder);
		    	updateStatus();
			} else if (isAdded()) {
				DialogHelper.getErrorDialog(getActivity(), getString(R.string.currentorder_reschedule_error_title), getString(R.string.currentorder_reschedule_error_message)).show();
			}
		}

	}
	
	/**
	 * Fetches the latest OrderUpdate for the submitted order's id. The cancelable progress dialog
	 * can be dismissed by the user, which hides it without stopping the request.
	 */
	private class GetOrderStatus extends AsyncTask<Void, Void, OrderUpdate> {
		private ProgressDialog submitProgress;
		private Order currentOrder;
		private Exception e;
		
		@Override
		protected void onPreExecute() {
			submitProgress = ProgressDialog.show(CurrentOrderFragment.this.getActivity(), "Aggiornamento stato ordine", "Stiamo controllando sul server lo stato del suo ordine", true);
			submitProgress.setCancelable(true);
		}
		
		@Override
		protected OrderUpdate doInBackground(Void... params) {
            currentOrder = orderService.getSubmittedOrder();
            Log.i(CurrentOrderFragment.class.getSimpleName(), "Updating order with id: " + currentOrder.getId());
            OrderUpdate ou = null;
			try {
				ou = new ConnectionService(getActivity()).getOrderUpdate(currentOrder.getId());
			} catch (NetworkConnectionException e) {
				this.e=e;
			} catch (ParserGenericException e) {
				this.e=e;
			}
            return ou;
		}

        protected void onPostExecute(OrderUpdate orderUpdate) {
			submitProgress.dismiss();
			// A caught exception always leaves orderUpdate null, so the null check alone covers
			// both failure paths. A failure that returns after the screen is gone shows nothing.
			if (orderUpdate!=null) {
	        	Log.d(CurrentOrderFragment.class.getSimpleName(), "Order update "+currentOrder.getId()+" fetched: " + orderUpdate.toString());
	        	currentOrder.setLastUpdate(orderUpdate);
	        	// Saved before redrawing for the same reason as in the reschedule task:
	        	// updateStatus reads the order from the service.
	        	orderService.saveSubmittedOrder(currentOrder);
		    	updateStatus();
			} else if (isAdded()) {
				DialogHelper.getErrorDialog(getActivity(), getString(R.string.currentorder_error_refresh_title), getString(R.string.currentorder_error_refresh_message)).show();
			}
		}

	}
}
