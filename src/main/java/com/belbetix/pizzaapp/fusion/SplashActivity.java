package com.belbetix.pizzaapp.fusion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.logic.MenuRefreshTask;
import com.belbetix.pizzaapp.logic.RegisterDeviceTask;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;

import org.apache.commons.lang3.StringUtils;

/**
 * The splash shows for 2500 ms while it registers for push messages and refreshes the menu. It
 * then opens the restaurant selector or the content activity.
 */
public class SplashActivity extends SherlockFragmentActivity {
	protected MyStateSaver data;

	/**
	 * Called when the activity is created.
	 * 
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
		// use full screen
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		//register service if no token was generated, posting to server gcm token
		String registrationId = GcmMessaging.getRegistrationId(this);
		// A blank token starts a new registration. An existing token is posted to the server again
		// on every launch.
		if (StringUtils.isBlank(registrationId)){
			Log.i(PizzaAppContentActivity.class.getSimpleName(), "GCM token not available, requesting");
			GcmMessaging.register(this, StaticData.GCM_SENDER);
		}
		else{
			new RegisterDeviceTask(this, registrationId).execute();
		}

		// The retained object survives rotation, so doInit runs once per splash and not on each
		// recreation.
		data = (MyStateSaver) getLastCustomNonConfigurationInstance();
		if (data == null)
			data = new MyStateSaver();
		data.activity = this;

		if (data.doInit){
			doInit();
		}

		//check splash image, ad footer too
		ImageView mainLogo = (ImageView)findViewById(R.id.splash_customer_image);
		ImageView footer = (ImageView)findViewById(R.id.splash_footer);

		RelativeLayout layout = (RelativeLayout)findViewById(R.id.TheSplashLayout);
		if (layout != null){
			String splashColor = PropertyService.getPropertyAsString("splashColor", this);
			// Only "white", in any case, changes background and footer. Any other value, or none,
			// keeps the layout default.
			if (splashColor != null && splashColor.toLowerCase().equals("white")){
				layout.setBackgroundColor(getResources().getColor(android.R.color.white));
				footer.setImageResource(R.drawable.pizzaapp_banner_white);
			}
			//else use default
		}
		if (PropertyService.isShared(this)){
			mainLogo.setImageResource(R.drawable.pizzaapp_logo_hd);
			footer.setVisibility(View.GONE);
		}
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return data;
	}

	protected void startNextActivity(AsyncTask<Void, Void, Menu> asyncTask) {
		//in case asynctask didn't work within splash screen time, cancel it.
		if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
			Log.e(SplashActivity.class.getSimpleName(), "AsyncTask didnt completed withing splash screen time");
			asyncTask.cancel(true);
		}

		//go to next activity
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW); 
		//apps with menus on configuration, go by default to main activity
		if (!PropertyService.isShared(this)){
			// A holding app with no stored restaurant must pick one first.
			if (PropertyService.isHolding(this) && RestaurantServiceSingleton.getInstance(this).getRestaurant() == null){
				//go to restaurant selection
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, RestaurantSelectorActivity.class);
			}
			else
				intent.setClass(this, PizzaAppContentActivity.class);
		}
			//shared apps need restaurant to be present
		else{
			if (RestaurantServiceSingleton.getInstance(this).getRestaurant() != null){
				Log.i(SplashActivity.class.getSimpleName(), "Restaurant already set");
				intent.setClass(this, PizzaAppContentActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			else{
				intent.setClass(this, RestaurantSelectorActivity.class);
			}

		}
		startActivity(intent);
		// finish removes the splash from the back stack, so Back never returns to it.
		finish();
	}

	protected void doInit() {
		final MenuRefreshTask menuRefreshTask = new MenuRefreshTask(SplashActivity.this, true);

		//to get restaurant before doing menu request
		if (RestaurantServiceSingleton.getInstance(SplashActivity.this).getRestaurant() != null)
			menuRefreshTask.execute();

		// This is cleared before the delay, so a recreation within the 2500 ms does not schedule a
		// second start.
		data.doInit = false;
		//splash screen time
		final Handler handler = new Handler();
		//task with a delay
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				data.activity.startNextActivity(menuRefreshTask);
			}
		};
		handler.postDelayed(r, 2500);
	}

	// Data object that we want to retain across configuration changes.
	private class MyStateSaver {
		// True while the initialization still has to be run
		public boolean doInit = true;
		// The splash shown now, which a rotation replaces; the delayed start goes on from it
		public SplashActivity activity;
	}
}
