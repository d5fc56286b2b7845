/*
 * Shows the menu as an expandable list of categories and items, and turns taps into order entries.
 * onCreate retains the instance and gets the menu and order services. onCreateView builds the
 * toast and the list adapter, and onStart binds that adapter together with the child-click
 * listener. onResume either reuses the cached menu or starts a MenuRefreshTask, and onStop cancels
 * a task that is still running. addMenuItem routes a tapped item: sized items get a size picker,
 * plain items are added directly, and custom and slice items open their dialogs. The picker and
 * plain paths end in addOrderItem.
 */
package com.belbetix.pizzaapp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuInflater;
import com.belbetix.pizzaapp.adapter.MenuListViewAdapter;
import com.belbetix.pizzaapp.adapter.SizeAndPriceArrayAdapter;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.Price;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.belbetix.pizzaapp.logic.MenuRefreshTask;
import com.belbetix.pizzaapp.service.MenuService;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.google.gson.Gson;

import java.util.Date;

/**
 * Fragment in charge of showing the full menu for the specified 
 * customer
 */
public class MenuFragment extends SherlockFragment {

	final Gson gson = new Gson();
	private ExpandableListView menuListView = null;
	private MenuListViewAdapter menuListViewAdapter;
	/**
	 * Holds the most recent refresh task so that onStop can cancel it; each new refresh replaces
	 * the reference.
	 */
	private AsyncTask<Void, Void, Menu> menuTask;
	private Toast toast;
	private MenuService menuService;
	private OrderService orderService;

	/**
	 * The adapter already exists here because onCreateView builds it. Tapping a child adds that menu
	 * item.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.i(MenuFragment.class.getSimpleName(), "onStart called");

		// Looked up again from the current view, because each onCreateView inflates a new layout
		// for the retained fragment.
		menuListView = (ExpandableListView) getView().findViewById(R.id.menu_listview);

		if (menuListView != null) {
			menuListView.setAdapter(menuListViewAdapter);
			menuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
					// The item comes from the group's item list by child index; returning true
					// marks the click as handled.
					MenuItem item = menuListViewAdapter.getGroup(groupPosition).getItems().get(childPosition);
					addMenuItem(item);
					return true;
				}

			});
		}

		// The tab title is updated only when the host is PizzaAppContentActivity.
		if (getActivity() instanceof PizzaAppContentActivity) {
			((PizzaAppContentActivity) getActivity()).updateMenuTab(menuService.getMenu().getCustomLabels().getMenuTitle());
		}
	}
	
	/**
	 * The custom flag is checked before the slice flag, so an item marked as both opens the custom
	 * pizza dialog.
	 */
	protected void addMenuItem(final MenuItem item) {
		final ArrayAdapter<Price> sizeAdapter;

		if (!item.isCustom() && !item.isSlice()) {
			// Ask for the size
			if (item.hasSizes()) {

				AlertDialog.Builder dimensionDialog = new AlertDialog.Builder(getActivity());
				// Each row is one of the item's prices, so the tapped index "which" selects that
				// Price.
				sizeAdapter = new SizeAndPriceArrayAdapter( getActivity(), R.layout.size_item, item.getPrices());
				dimensionDialog.setAdapter(sizeAdapter, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								
								Price p = sizeAdapter.getItem(which);
								
								// The order entry takes the chosen size's price and name, not the
								// item's own price.
								Orderable o = new Orderable(item.getName(), item.getDescription(), p.getPrice());
								o.setSize(p.getName());
								addOrderItem(o);
							}
						});
				Dialog dialog = dimensionDialog.create();
				// The no-title feature is requested before show, while the window can still accept
				// it.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
			} else {
				
				Log.i(MenuListViewAdapter.class.getSimpleName(), "Add button pressed!");
				toast.setText(item.getName() + " aggiunta!");
				toast.show();
				// An item without sizes is added with an empty size and its own getPrice value.
				addOrderItem(item, "");
			}
		} else if (item.isCustom()) {
			Log.i(MenuListViewAdapter.class.getSimpleName(), "Add custom pizza pressed!");
			CustomPizzaDialog inputDialog = new CustomPizzaDialog(MenuFragment.this);
			inputDialog.show();
		} else if (item.isSlice()) {
			Log.i(MenuListViewAdapter.class.getSimpleName(), "Add slice pressed!");
			SlicePizzaDialog inputDialog = new SlicePizzaDialog(MenuFragment.this);
			inputDialog.show();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(MenuFragment.class.getSimpleName(), "onCreateView called");
		View myView = inflater.inflate(R.layout.menu, container, false);
		// The retained fragment outlives its activity, so the toast and the adapter, which opens
		// dialogs on it, are built for the activity that shows this view. A single toast is
		// reused so repeated adds replace its text instead of queueing new toasts.
		toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		menuListViewAdapter = new MenuListViewAdapter(getActivity(), R.layout.menu_row, menuService.getMenu());
		menuListView = (ExpandableListView) myView.findViewById(R.id.menu_listview);
		menuListView.setEmptyView(myView.findViewById(R.id.empty_list_view));
		return myView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(MenuFragment.class.getSimpleName(), "onResume called");
		
		// A menu with no categories is always fetched again, whatever its age.
		if (menuService.getMenu().getCategories().size() == 0) {
			Log.i(MenuFragment.class.getSimpleName(), "Empty Menu... refreshing");
			menuTask = new MenuRefreshTask(menuListViewAdapter, getActivity()).execute();
		} else {
			// Age in whole seconds; abs keeps it positive when lastUpdate lies ahead of the device
			// clock. Example: an update 90500 ms ago gives 90.
			long diffInSeconds = Math.abs(menuService.getMenu().getLastUpdate().getTime() - new Date().getTime()) / 1000;
			
			// A restaurant change clears the list and refreshes regardless of age, so items from
			// another restaurant are not kept on screen.
			if (menuService.getMenu().getCustomerId() != RestaurantServiceSingleton.getInstance(getActivity()).getRestaurant().getId()) {
				Log.w(MenuFragment.class.getSimpleName(), "Customer id changed, refreshing menu");
				menuListViewAdapter.clear();
				menuTask = new MenuRefreshTask(menuListViewAdapter, getActivity()).execute();
			} else if (diffInSeconds <= StaticData.MENU_REFRESH_INTERVAL) {
				Log.i(MenuFragment.class.getSimpleName(), "Menu was updated before 1");
				menuListViewAdapter.setNewMenu(menuService.getMenu());
			} else {
				Log.i(MenuFragment.class.getSimpleName(), "Old Menu... refreshing");
				menuTask = new MenuRefreshTask(menuListViewAdapter, getActivity(), true).execute();
			}
			Log.i(MenuFragment.class.getSimpleName(), String.format("Last menu update was %d seconds ago", diffInSeconds));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The retained instance keeps the services across configuration changes, so this setup
		// runs once per fragment.
		setRetainInstance(true);
		orderService = OrderServiceSingleton.getInstance(getActivity());
		menuService = MenuServiceSingleton.getInstance(getActivity());
		
		Log.i(MenuFragment.class.getSimpleName(), "onCreate called");
		 
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only an unfinished task is cancelled; cancel(true) also allows the running thread to be
		// interrupted.
		if(menuTask != null && menuTask.getStatus() != AsyncTask.Status.FINISHED) {
			menuTask.cancel(true);
			Log.w(MenuFragment.class.getSimpleName(), "Killing async task for menu update!");
		}
	}
	
	@Override
	public void onActivityResult(int groupPosition, int childPosition, Intent data) {
		Log.d(ProductDialog.class.getSimpleName(), "Performing click for group " + groupPosition + " child " + childPosition);
		if(groupPosition >= 0 && childPosition >= 0) {
			MenuItem item = menuListViewAdapter.getChild(groupPosition, childPosition);
			addMenuItem(item);
		}
	}

	/**
	 * The order tab shows the number of entries in the current order's item list, not a sum of
	 * quantities.
	 */
	public void addOrderItem(Orderable food) {
		toast.setText(food.getName() + " aggiunta!");
		toast.show();
		Log.i(MenuFragment.class.getSimpleName(), "Adding new item " + food.getName() + " to current order");
		orderService.addItemToCurrentOrder(food);
		((PizzaAppContentActivity) getActivity()).updateOrderTabQuantity(orderService.getCurrentOrder().getItemList().size());
	}
	
	public void addOrderItem(MenuItem food, String size) {
		
		// Uses the item's base price; the size argument is stored only as a label.
		Orderable o = new Orderable(food.getName(), food.getDescription(), food.getPrice());
		o.setSize(size);
		
		addOrderItem(o);
	}

	@Override
	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_option, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		Log.i(MenuFragment.class.getSimpleName(), "Option menu selected!");
		switch (item.getItemId()) {
		// A manual refresh ignores the menu's age and always starts a new task.
		case R.id.menu_option_refresh:
			Log.i(MenuFragment.class.getSimpleName(), "Refreshing menu");
			menuTask = new MenuRefreshTask(menuListViewAdapter, getActivity()).execute();
			break;
		default:
			break;
		}
		// Returns true for every option, including ones this switch does not handle.
		return true;
	}

}
