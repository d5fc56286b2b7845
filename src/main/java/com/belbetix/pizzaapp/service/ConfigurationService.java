/*
 * Persists the first-launch flag in the private "PizzaAppPreferences" shared preferences;
 * isFirstTime reads it and setFirstTime writes it.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConfigurationService {
	
	private SharedPreferences sp;
	private Context context;

	public ConfigurationService(Context context){
		this.sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
		this.context = context;
	}
	
	public boolean isFirstTime(){
		Log.d(ConfigurationService.class.getSimpleName(),"Checking if first time");
		// Defaults to true when the key was never written, so a fresh install counts as a first
		// launch.
		return this.sp.getBoolean("firstTime", true);
	}

	public void setFirstTime(boolean value){
		Log.i(ConfigurationService.class.getSimpleName(),"Setting first time to " + value);
		SharedPreferences.Editor editor=this.sp.edit();
		editor.putBoolean("firstTime", value);
		editor.commit();
	}
	
}
