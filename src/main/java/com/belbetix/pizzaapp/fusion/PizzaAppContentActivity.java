/*
 * Hosts a restaurant's screen as an action bar with three tabs, and routes push notifications and
 * launch extras into it. onCreate starts a settings pull that can send the user back to the
 * restaurant selector in holding mode. It then builds the title and tabs, registers a push
 * listener that onDestroy removes, and reads "promotion" and "orderUpdate" JSON extras. The action
 * bar sits in a static field, and onNewIntent only sets a static flag that onResume acts on.
 * Option items handle exit, help and info, plus a home action that clears order and restaurant
 * state before returning to the selector.
 */
package com.belbetix.pizzaapp.fusion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.belbetix.pizzaapp.adapter.MenuListViewAdapter;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.OrderUpdate;
import com.belbetix.pizzaapp.domain.Promotion;
import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.listeners.IPushListener;
import com.belbetix.pizzaapp.service.ConfigurationService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.tasks.PullSettingTask;
import com.belbetix.pizzaapp.ui.CurrentOrderFragment;
import com.belbetix.pizzaapp.ui.DialogHelper;
import com.belbetix.pizzaapp.ui.HelpDialog;
import com.belbetix.pizzaapp.ui.IOnSettingsRetrived;
import com.belbetix.pizzaapp.ui.MenuFragment;
import com.belbetix.pizzaapp.ui.MyTabListener;
import com.belbetix.pizzaapp.ui.OrderFragment;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;

public class PizzaAppContentActivity extends SherlockFragmentActivity {

	/**
	 * Assigned in onCreate and read by the push listener and the public tab methods; only
	 * updateMenuTab checks it for null, so the rest expect onCreate to have run first.
	 */
	private static ActionBar bar;
	/**
	 * Set by onNewIntent and read then reset in onResume, so a tab switch requested by a later
	 * intent happens once, on the next resume.
	 */
	private static boolean switchToCurrentTab = false;
	/**
	 * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
	 */
	private IPushListener onNewPushListener;

	@Override
	public void onDestroy() {
		// The anonymous listener holds a reference to this activity, so removing it here stops
		// pushes from reaching a destroyed activity.
		GcmIntentService.removeOnNewPushListener(onNewPushListener);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(PizzaAppContentActivity.class.getSimpleName(), "onResume called");

		if (switchToCurrentTab) {
			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"Switching to order status");
			// The third tab added in onCreate, the "current_order" tab.
			bar.setSelectedNavigationItem(StaticData.ORDER_STATUS_TAB_ID);
			switchToCurrentTab = false;
		}

		// The badge is recomputed from the current order on every resume: three items show "3", an
		// empty order hides the badge.
		int count = OrderServiceSingleton.getInstance(this).getCurrentOrder()
				.getItemList().size();
		updateOrderTabQuantity(count);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(PizzaAppContentActivity.class.getSimpleName(), "onCreate called");
		Log.d(PizzaAppContentActivity.class.getSimpleName(),
				"Initializing OrderService singleton");

		// The callback either leaves for the selector in holding mode, or shows the help dialog
		// once on a first run.
		new PullSettingTask(this, true, new IOnSettingsRetrived() {

			@Override
			public void newSettings(Setting setting) {
				// if the setting is holding, switch the app to holding mode
				if (setting.isHolding()) {
					PropertyService.setIsHolding(PizzaAppContentActivity.this,
							true);
					// redirect to the RestaurantSelectorActivity
					Intent intent = new Intent();
					// CLEAR_TOP with SINGLE_TOP reuses a selector instance already on the stack
					// and clears what lies above it, instead of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.setClass(PizzaAppContentActivity.this,
							RestaurantSelectorActivity.class);
					intent.putExtra("load", true);
					startActivity(intent);
					// Finishing keeps Back from returning to this screen once holding mode is on.
					PizzaAppContentActivity.this.finish();
				} else {
					// if we have not already display the help dialog I'll
					// display it
					ConfigurationService confService = new ConfigurationService(
							PizzaAppContentActivity.this);
					if (confService.isFirstTime()) {
						HelpDialog.newInstance().show(getSupportFragmentManager(), "help");
						// The flag is cleared right after showing the dialog, so later launches
						// skip it.
						confService.setFirstTime(false);
					}
				}
			}
		}).execute();

		// Called only for its side effect; the returned instance is discarded.
		OrderServiceSingleton.getInstance(this);
		Log.i(PizzaAppContentActivity.class.getSimpleName(), "OnCreate called");
		setContentView(R.layout.tablayout);
		bar = getSupportActionBar();
		Log.d(PizzaAppContentActivity.class.getSimpleName(),
				"Setting navigation to tabs");

		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayShowTitleEnabled(true);

		// In holding mode the app-wide name is the title and the restaurant name the subtitle.
		// Otherwise the restaurant name is the title, and its description becomes the subtitle
		// only when it is not null, empty or whitespace.
		if (PropertyService.isHolding(this)) {
			bar.setTitle(this.getString(R.string.pizzeria_name));
			bar.setSubtitle(RestaurantServiceSingleton.getInstance(this)
					.getRestaurant().getName());
		} else {
			bar.setTitle(RestaurantServiceSingleton.getInstance(this)
					.getRestaurant().getName());

			if (StringUtils.isNotBlank(RestaurantServiceSingleton.getInstance(
					this).getRestaurant().getDescription())) {
				bar.setSubtitle(RestaurantServiceSingleton.getInstance(this)
						.getRestaurant().getDescription());
			}
		}

		// The Up affordance is shown only for shared or holding setups; pressing it arrives in
		// onOptionsItemSelected as android.R.id.home.
		if (PropertyService.isShared(this) || PropertyService.isHolding(this)) {
			bar.setHomeButtonEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
			bar.setDisplayShowTitleEnabled(true);
			bar.setDisplayHomeAsUpEnabled(true);
		}

		// Tabs are indexed in the order they are added. The tags "menu" and "current_order" given
		// here are the ones later looked up with findFragmentByTag.
		bar.addTab(bar
				.newTab()
				.setText(getString(R.string.tabMenu))
				.setTabListener(
						new MyTabListener<MenuFragment>(this, "menu",
								MenuFragment.class, null)));
		// Only this tab gets a custom view; the other two show plain text.
		bar.addTab(bar
				.newTab()
				.setText(getString(R.string.tabOrders))
				.setCustomView(R.layout.numeric_badge_tab)
				.setTabListener(
						new MyTabListener<OrderFragment>(this, "order",
								OrderFragment.class, null)));
		bar.addTab(bar
				.newTab()
				.setText(getString(R.string.tabOrdersHistory))
				.setTabListener(
						new MyTabListener<CurrentOrderFragment>(this,
								"current_order", CurrentOrderFragment.class,
								null)));

		onNewPushListener = new IPushListener() {

			@Override
			public void onNewOrderUpdate() {
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"Received C2DM order update");
				// If the user is on the order status fragment I notify it
				if (bar.getSelectedNavigationIndex() == StaticData.ORDER_STATUS_TAB_ID) {
					Log.i(PizzaAppContentActivity.class.getSimpleName(),
							"Notifying order status fragment");
					CurrentOrderFragment cf = (CurrentOrderFragment) PizzaAppContentActivity.this
							.getSupportFragmentManager().findFragmentByTag(
									"current_order");

					if (cf != null) {
						// A detached fragment is skipped without logging; only a missing fragment
						// logs an error.
						if (!cf.isDetached()) {
							cf.performGetOrderUpdate();
						}
					} else {
						Log.e(PizzaAppContentActivity.class.getSimpleName(),
								"Current order fragment is null or not attached, not possible to update");
					}
				}
				
			}

			@Override
			public void onNewPromotion(Promotion promotion) {
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"A promotion is passed in extra: "
								+ promotion.getMessage());

				DialogHelper.getPromotionDialog(
						PizzaAppContentActivity.this, "Promozione",
						promotion.getMessage()).show();
			}
		};

		GcmIntentService.addOnNewPushListener(onNewPushListener);
		
		// Bundle.getInt returns 0 for a missing key. getSelectedNavigationIndex returns -1 when no
		// tab is selected, and that saved value is skipped by the check below.
		if (savedInstanceState != null) {
			int lastTabState = savedInstanceState.getInt("tabState");
			if (lastTabState >= 0) {
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"Loading last tab state " + lastTabState);
				bar.setSelectedNavigationItem(lastTabState);
			}
		}

		Intent intent = getIntent();

		Log.d(PizzaAppContentActivity.class.getSimpleName(), "Intent action: "
				+ intent.getAction() + "\nPackage: " + intent.getPackage());

		Bundle bundle = intent.getExtras();

		// Extras are handled after the tab restore, so an order update here overrides the restored
		// tab.
		if (bundle != null) {
			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"Intent found");
			String orderUpdateJson = bundle
					.getString("orderUpdate");
			String promotionJson = bundle.getString("promotion");
			for (String s : bundle.keySet()) {
				Log.d(PizzaAppContentActivity.class.getSimpleName(),
						"Contained key in bundle: " + s);
			}

			// The promotion dialog is built from the Gson-parsed message and shown before any
			// order-update redirect.
			if (StringUtils.isNotBlank(promotionJson)) {
				Log.d(PizzaAppContentActivity.class.getSimpleName(),
						"JSON Promotion " + promotionJson);
				Promotion promotion = new Gson().fromJson(promotionJson,
						Promotion.class);
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"A promotion is passed in extra: "
								+ promotion.getMessage());

				DialogHelper.getPromotionDialog(
						this, "Promozione", promotion.getMessage()).show();
			}

			if (StringUtils.isNotBlank(orderUpdateJson)) {
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"An order update is contained in extra");
				OrderUpdate orderUpdate = new Gson().fromJson(orderUpdateJson,
						OrderUpdate.class);
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"Received order update '" + orderUpdate.getMessage()
								+ "', redirecting user to dedicated tab...");
				bar.setSelectedNavigationItem(StaticData.ORDER_STATUS_TAB_ID);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i(PizzaAppContentActivity.class.getSimpleName(),
				"onSaveInstanceState called, saved selectedNavigationIndex:"
						+ bar.getSelectedNavigationIndex());
		super.onSaveInstanceState(outState);
		// Stored under "tabState", the key onCreate reads back.
		outState.putInt("tabState", bar.getSelectedNavigationIndex());
	}

	// tab switching procedure
	public void switchTab(int tabId) {
		bar.setSelectedNavigationItem(tabId);
	}

	// used to change the text of the tab
	public void updateMenuTab(String text) {
		// Null, empty or whitespace text falls back to the default menu label.
		if (StringUtils.isBlank(text)) {
			text = this.getString(R.string.tabMenu);
		}

		// getTabAt is checked, so the call does nothing before the tabs exist.
		if (bar != null && bar.getTabAt(StaticData.MENU_TAB_ID) != null) {
			bar.getTabAt(StaticData.MENU_TAB_ID).setText(text);
		}
	}

	// updates the quantity badge shown on the custom order tab
	public void updateOrderTabQuantity(int quantity) {
		Log.i(PizzaAppContentActivity.class.getSimpleName(),
				"Changing order quantity");
		// Looked up in the activity's whole view hierarchy; if no view with this id is found, only
		// an error is logged.
		TextView count = (TextView) findViewById(R.id.txtCount);

		if (count != null) {
			// Zero hides the badge with INVISIBLE, which keeps its space, and leaves the old text
			// in place. Any other value, negatives included, is shown as text.
			if (quantity == 0) {
				count.setVisibility(View.INVISIBLE);
			} else {
				count.setVisibility(View.VISIBLE);
				count.setText(Integer.toString(quantity));
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"Changed quantity to " + quantity);
			}

		} else {
			Log.e(PizzaAppContentActivity.class.getSimpleName(),
					"Unable to update order quantity since view is null");
		}
	}

	/**
	 * Only "orderUpdate" is read here, and it is not applied directly. The flag is set, and
	 * onResume, which runs after this callback when the activity comes back to the front, switches
	 * the tab.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(PizzaAppContentActivity.class.getSimpleName(),
				"onNewIntent called");
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			String orderUpdateJson = bundle
					.getString("orderUpdate");
			if (StringUtils.isNotBlank(orderUpdateJson)) {
				OrderUpdate orderUpdate = new Gson().fromJson(orderUpdateJson,
						OrderUpdate.class);
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"Received order update '" + orderUpdate.getMessage()
								+ "', processing...");
				switchToCurrentTab = true;
			} else {
				Log.i(PizzaAppContentActivity.class.getSimpleName(),
						"New intent without order update");
			}
		} else {
			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"New intent without bundle");
		}
	}

	@Override
	public void onBackPressed() {

		Log.i(PizzaAppContentActivity.class.getSimpleName(), "Back pressed");
		FragmentManager fm = getSupportFragmentManager();
		// While the back stack holds entries, Back never leaves the activity, even if no entry
		// matches the name below.
		if (fm.getBackStackEntryCount() > 0) {
			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"Popping fragment from stack");
			for (int i = 0; i < fm.getBackStackEntryCount(); i++) {

				FragmentManager.BackStackEntry bse = fm.getBackStackEntryAt(i);
				if (bse.getName().equals("userinfo_stack_name")) {
					Log.i(PizzaAppContentActivity.class.getSimpleName(),
							"Userinfo fragment alive");
					// Pops the top entry, not necessarily the matched one, once for each entry
					// with this name.
					fm.popBackStack();
				}
			}

			// Tab navigation mode is restored whenever the stack was non-empty.
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_option, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for the four handled items; any other item takes the superclass result.
		boolean handled = true;
		Log.i(PizzaAppContentActivity.class.getSimpleName(),
				"Selected option item " + item.getItemId());

		switch (item.getItemId()) {

		case R.id.option_exit:

			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"Selected option item exit");
			finish();
			break;
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Log.i(PizzaAppContentActivity.class.getSimpleName(),
					"Action title pressed!");

			Order submitted = OrderServiceSingleton.getInstance(this)
					.getSubmittedOrder();
			// can't change the restaurant if an order is not done or declined
			if (submitted != null
					&& submitted.getOrderStatus() != OrderStatus.DONE
					&& submitted.getOrderStatus() != OrderStatus.DECLINED) {
				Log.w(PizzaAppContentActivity.class.getSimpleName(),
						"User try to change restaurant with pending order");
				Log.w(PizzaAppContentActivity.class.getSimpleName(),
						"Current order status: "
								+ submitted.getOrderStatus().toString());
				DialogHelper.getErrorDialog(this,
						getString(R.string.errordialog_change_restaurant_title),
						getString(R.string.errordialog_change_restaurant_message)).show();
			} else {
				// The menu list is emptied before the order and restaurant state are cleared and
				// the activity finishes.
				clearMenuAdapter();
				startChooserActivity();
			}

			break;
		case R.id.option_help:
			HelpDialog.newInstance().show(getSupportFragmentManager(), "help");
			break;
		case R.id.option_info:
			displayInfoActivity();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	private void startChooserActivity() {

		Log.i(PizzaAppContentActivity.class.getSimpleName(),
				"Starting RestaurantSelectorActivity!");

		// The order and restaurant state are reset first, so the selector starts with no
		// restaurant chosen. Unlike the holding redirect in onCreate, "load" is only added in
		// holding mode.
		OrderServiceSingleton.getInstance(PizzaAppContentActivity.this)
				.clearEverything();
		RestaurantServiceSingleton.getInstance(PizzaAppContentActivity.this)
				.setRestaurant(null);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setClass(this, RestaurantSelectorActivity.class);
		if (PropertyService.isHolding(this)) {
			intent.putExtra("load", true);
		}
		startActivity(intent);
		// Finishing matters because onCreate reads the restaurant's name, which is now null.
		finish();
	}

	private void clearMenuAdapter() {
		Fragment menuFragment = this.getSupportFragmentManager()
				.findFragmentByTag("menu");

		// The menu fragment may be missing or have no view yet; the adapter cast assumes the list
		// was filled with a MenuListViewAdapter.
		if (menuFragment != null && (menuFragment.getView() != null)) {
			ExpandableListView menu = (ExpandableListView) menuFragment
					.getView().findViewById(R.id.menu_listview);

			if (menu != null) {
				MenuListViewAdapter mlva = (MenuListViewAdapter) menu
						.getExpandableListAdapter();
				mlva.clear();
			}
		}
	}

	/**
	 * Unlike startChooserActivity this does not finish, so Back returns to the tabs.
	 */
	private void displayInfoActivity() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setClass(this, InfoActivity.class);
		startActivity(intent);
	}
}
