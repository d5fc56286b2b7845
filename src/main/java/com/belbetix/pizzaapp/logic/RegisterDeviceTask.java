package com.belbetix.pizzaapp.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Device;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;

/**
 * Posts this device's push registration id to the backend of the chosen restaurant. Without a
 * chosen restaurant (a shared app before the first choice) there is nowhere to post it yet.
 */
public class RegisterDeviceTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private String registrationId;

	public RegisterDeviceTask(Context context, String registrationId) {
		this.context = context;
		this.registrationId = registrationId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (RestaurantServiceSingleton.getInstance(context).getRestaurant() == null) {
			Log.i(RegisterDeviceTask.class.getSimpleName(), "No restaurant chosen yet, device not registered");
			return null;
		}
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			new ConnectionService(context).registerDevice(new Device(registrationId, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(RegisterDeviceTask.class.getSimpleName(), "Package not found", e);
		}
		return null;
	}
}
