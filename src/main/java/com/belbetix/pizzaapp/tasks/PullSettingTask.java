/*
 * Fetches the app settings from the server on a background thread and stores them through the
 * shared SettingService. onPreExecute checks connectivity first and cancels the task when offline.
 * Otherwise doInBackground asks ConnectionService for the Setting, and onPostExecute saves a
 * non-null result and passes it to the optional callback. The hidden flag suppresses every dialog
 * (the progress one and both error ones), so the same task can also run silently.
 */
package com.belbetix.pizzaapp.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.SettingService;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.ui.DialogHelper;
import com.belbetix.pizzaapp.ui.IOnSettingsRetrived;

public class PullSettingTask extends AsyncTask<Void, Void, Setting> {
	private ProgressDialog submitProgress = null;
	private Context context;
	/**
	 * Holds the network or parse failure caught in doInBackground; the result stays null whenever
	 * it is set.
	 */
	private Exception e;
	private boolean hidden = false;
	private IOnSettingsRetrived onSettingsRetrived = null;
	private SettingService settingService;
	
	public PullSettingTask(Context context, boolean hidden) {
		this.context = context;
		this.hidden = hidden;
		settingService = SettingServiceSingleton.getInstance(context);
	}
	
	public PullSettingTask(Context context, boolean hidden, IOnSettingsRetrived onSettingsRetrived) {
		this(context, hidden);
		this.onSettingsRetrived = onSettingsRetrived;
	}
	
	@Override
	protected void onPreExecute() {
		Log.d(PullSettingTask.class.getSimpleName(), "Checking internet connectivity");
		if (!ConnectionService.isOnline(context)) {
			Log.e(PullSettingTask.class.getSimpleName(), "Internet connectivity not available");
			if (!hidden) {
				DialogHelper.getErrorDialog(context, context.getString(R.string.errordialog_title), context.getString(R.string.setting_pull_connectivity_error_message)).show();
			}
			// Cancelling here makes AsyncTask call onCancelled rather than onPostExecute, so no
			// Setting is stored and no progress dialog is needed.
			cancel(true);
		}  else {
            Log.d(PullSettingTask.class.getSimpleName(), "Internet connectivity passed");
			if (!hidden) {
				submitProgress = ProgressDialog.show(context, context.getString(R.string.setting_pull_title), context.getString(R.string.setting_pull_message), true);
				submitProgress.setCancelable(true);
			}
		}
	}


	@Override
	protected Setting doInBackground(Void... params) {
		Log.d(PullSettingTask.class.getSimpleName(), "Calling connectivity service for GET request");
		Setting result = null;
		try {
			result = new ConnectionService(context).getSetting();
		} catch (NetworkConnectionException e) {
			this.e=e;
		} catch (ParserGenericException e) {
			this.e=e;
		}
		// This reads the field, not a catch variable, so it is true exactly when one of the two
		// catches ran.
		if (e!=null) {
			Log.e(PullSettingTask.class.getSimpleName(), "ConnectivityService returned null object");
		}
		return result;
	}
	
    protected void onPostExecute(Setting setting) {
    	Log.d(PullSettingTask.class.getSimpleName(), "Async task finished");
    	if (!hidden) {
    		// Not null here when hidden is false, because reaching this method means onPreExecute
    		// took the online branch, which created the dialog.
    		submitProgress.dismiss();
    	}
    	if (setting!=null) {
    		// The service is updated before the callback runs, so a listener that reads settings
    		// from the service sees the new values.
    		settingService.setSetting(setting);
    		if(onSettingsRetrived!=null){
    			onSettingsRetrived.newSettings(setting);
    		}
    	} else {
    		Log.e(PullSettingTask.class.getSimpleName(), "Error retriving setting from server");
    		if (!hidden) {
    			DialogHelper.getErrorDialog(context, context.getString(R.string.errordialog_title), context.getString(R.string.setting_pull_error_message)).show();
    		}
    	}
    	
    }
        
	
}
