/*
 * Loads the menu from the backend off the main thread and makes it the app's current menu.
 * onPreExecute checks connectivity and shows a modal progress dialog. doInBackground calls
 * ConnectionService.getMenu and turns a network or parse failure into a null result. onPostExecute
 * then applies the new menu or reports the error: it clears the current order if the menu changed,
 * stamps and cleans the menu, saves it in MenuServiceSingleton and hands it to the adapter when
 * one was given. With silent set, no dialog of any kind is shown.
 */
package com.belbetix.pizzaapp.logic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belbetix.pizzaapp.adapter.MenuListViewAdapter;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.Size;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.MenuService;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.ui.DialogHelper;
import com.belbetix.pizzaapp.ui.MenuFragment;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class MenuRefreshTask extends AsyncTask<Void, Void, Menu> {

	private ProgressDialog submitProgress;
	private MenuListViewAdapter menuListViewAdapter;
	/**
	 * When true, no dialogs appear and the offline check in onPreExecute is skipped, so the
	 * request is attempted anyway.
	 */
	private boolean silent = false;
	private Exception e;
	private Context context;

	public MenuRefreshTask(Context context, boolean silent) {
		super();
		this.silent = silent;
		this.context = context;
	}

	public MenuRefreshTask(MenuListViewAdapter menuListViewAdapter, Context context) {
		super();
		this.menuListViewAdapter = menuListViewAdapter;
		this.context = context;
	}

	public MenuRefreshTask(MenuListViewAdapter menuListViewAdapter, Context context, boolean silent) {
		super();
		this.menuListViewAdapter = menuListViewAdapter;
		this.context = context;
		this.silent = silent;
	}

	@Override
	protected void onPreExecute() {

		if (!ConnectionService.isOnline(context) && !silent) {

			DialogHelper
			.getErrorDialog(
					context,
					context.getString(R.string.menu_update_error_title),
					context.getString(R.string.errordialog_connectivity_error_message))
			.show();

			// Cancelling before the background step starts makes onCancelled run instead of
			// onPostExecute, so no menu request is sent and no progress dialog is left to dismiss.
			cancel(true);
		}
		else if (!silent) {

			String refreshDialogText = context.getString(R.string.menu_refresh_message);
			submitProgress = ProgressDialog.show(context,
					context.getString(R.string.menu_refresh_title),
					refreshDialogText,
					true);
			submitProgress.setCancelable(false);
		}
	}
	@Override
	protected Menu doInBackground(Void... firstLoad) {

		try{
			//refresh menu
			return new ConnectionService(context).getMenu();
		}
		catch(NetworkConnectionException e){
			this.e=e;
		}
		catch(ParserGenericException e){
			this.e=e;	
		}
		return null;
	}

	@Override
	protected void onPostExecute(Menu menu) {
		// submitProgress exists whenever silent is false, because the only non-silent path that
		// skips creating it also cancels the task.
		if (!silent){
			submitProgress.dismiss();
		}
		if (menu != null) {

			//check if the menu has changed meanwhile
			//in this case we remove the current order
			Menu oldMenu = MenuServiceSingleton.getInstance(context).getMenu();
			// A differing last-modify value counts as a menu change, so the current order is
			// deleted and the order tab count is set to 0. When no menu is stored yet, as on the
			// first load, nothing is deleted.
			if(oldMenu!=null){
				if (!menu.getLastModify().equals(oldMenu.getLastModify())) {
					Log.i(MenuRefreshTask.class.getSimpleName(),"Removed current order because of menu change!");
					OrderServiceSingleton.getInstance(context).deleteCurrentOrder();
					if (context instanceof PizzaAppContentActivity) {
						((PizzaAppContentActivity)context).updateOrderTabQuantity(0);
					}
				}
			}

			if(context instanceof PizzaAppContentActivity){
				((PizzaAppContentActivity)context).updateMenuTab(menu.getCustomLabels().getMenuTitle());
			}
			menu.setLastUpdate(new Date());
			menu.setCustomerId(RestaurantServiceSingleton.getInstance(context).getRestaurant().getId()); //sets the id of the current restaurant
			
			// Drop sizes without a name
			for(Object s : menu.getSizes().toArray()) {
				if(StringUtils.isBlank(((Size)s).getName())) {
					Log.w(MenuService.class.getSimpleName(), "Removed empty size");
					menu.getSizes().remove(s);
				}
			}
			
			// The menu is stored only after the stamps and the size filter, so readers of
			// MenuServiceSingleton get the cleaned menu.
			MenuServiceSingleton.getInstance(context).setMenu(menu);
			if(menuListViewAdapter!=null){
				menuListViewAdapter.setNewMenu(menu);
			}

			
			Log.i(MenuFragment.class.getSimpleName(), menu.toString());
		}
		else{
			if(!silent){
				DialogHelper.getErrorDialog(
						context,
						context.getString(R.string.menu_update_error_title),
						context.getString(R.string.menu_update_error_message))
						.show();
			}
		}
	}
}
