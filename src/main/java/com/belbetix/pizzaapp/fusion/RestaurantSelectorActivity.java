/*
 * Lets the user pick a restaurant, found by postal code, by name or by the device's position, and
 * then opens the main content screen. The search button and GPS fixes each start a
 * GetRestaurantsTask, which fetches the list off the main thread and installs a new adapter on the
 * list view. A GPS search registers this activity as a location listener. Updates end when a
 * result arrives, when a fix is accurate enough, when the timeout runs out, or when the activity
 * is destroyed. Tapping a row stores the restaurant in RestaurantServiceSingleton before the next
 * screen starts.
 */
package com.belbetix.pizzaapp.fusion;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.belbetix.pizzaapp.adapter.RestaurantAdapter;
import com.belbetix.pizzaapp.domain.Customers;
import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.service.ConfigurationService;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.ui.DialogHelper;
import com.belbetix.pizzaapp.ui.HelpDialog;

import org.apache.commons.lang3.StringUtils;

public class RestaurantSelectorActivity extends SherlockFragmentActivity implements LocationListener{
	private ListView list;
	/**
	 * Best accuracy in meters seen in the current GPS search. MAX_VALUE means no fix yet, so the
	 * first fix always starts a search; it is reset after each result.
	 */
	private float lastAccuracy  = Float.MAX_VALUE;
	/**
	 * Stays null until the GPS radio is first checked, which is why onDestroy and onPostExecute
	 * test it first.
	 */
	private LocationManager locationManager;
	private RadioButton gpsRadio;
	/**
	 * Null until the first successful load; the GPS timeout uses this to decide whether any search
	 * ever succeeded.
	 */
	private ArrayAdapter<Restaurant> restaurantAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getString(R.string.restaurants_title));
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);  
		setContentView(R.layout.select_restaurant);

		// The spinner stays hidden until a search or a GPS request starts.
		getSherlock().setProgressBarIndeterminateVisibility(false);

		//list view init
		list = (ListView) findViewById(R.id.rest_selector_listview);

		//item click listener
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i(RestaurantSelectorActivity.class.getSimpleName(), "Restaurant selected");
				// Rows map one to one onto the adapter, so the tapped position indexes the same
				// restaurant.
				Restaurant restaurant = restaurantAdapter.getItem(position);
				if (restaurant != null){
					RestaurantServiceSingleton.getInstance(RestaurantSelectorActivity.this).setRestaurant(restaurant);
					startMainContentActivity();
				}
			}
		});

		//edittext
		final EditText capEditText = (EditText)findViewById(R.id.rest_selector_eb_cap);
		gpsRadio = (RadioButton)findViewById(R.id.rest_selector_cb_use_gps);
		gpsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked){
					locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

					LocationProvider fineProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);

					Criteria criteria = new Criteria();
					criteria.setAccuracy(Criteria.ACCURACY_FINE);
					criteria.setCostAllowed(false);
					// The later calls override the earlier ones, so the criteria end as medium
					// accuracy with no cost, and getBestProvider may return either GPS or network
					// among enabled providers.
					criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
					criteria.setCostAllowed(false);
					String coarseProviderName = locationManager.getBestProvider(criteria, true);//gps or network
					Log.i(RestaurantSelectorActivity.class.getSimpleName(), "Best provider found for fine accuracy: " + (fineProvider == null ? null : fineProvider.getName()));
					// With GPS off, no updates are requested; DialogHelper receives the radio
					// button along with the location manager.
					if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
						Log.e(RestaurantSelectorActivity.class.getSimpleName(), "No provider found!");
						DialogHelper.checkGpsLocationSettings(locationManager, RestaurantSelectorActivity.this, gpsRadio);
					}
					else{
						// The network provider is registered only when it is the best match and is
						// not GPS itself, so GPS is never registered twice. A minimum time and
						// distance of 0 deliver every fix.
						if (coarseProviderName != null && !coarseProviderName.equals(LocationManager.GPS_PROVIDER))
							locationManager.requestLocationUpdates(coarseProviderName, 0, 0, RestaurantSelectorActivity.this);
						//request also fine provider
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, RestaurantSelectorActivity.this);
						getSherlock().setProgressBarIndeterminateVisibility(true);
						// Ends the GPS search after 25 seconds even if no fix ever comes.
						timerDelayRemoveDialog(StaticData.MAX_FETCH_LOCATION_MS_TIME);
					}
				}
			}
		});

		Button search = (Button)findViewById(R.id.rest_selector_btn_search_cap);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Numeric text is searched as a postal code and anything else as a name. For
				// example, "6500" gives cap 6500 and name null, while "Bellinzona" or an empty box
				// makes parseInt throw, so name becomes that text and cap stays 0.
				int cap = 0; 
				String name = null;
				try{
					cap = Integer.parseInt(capEditText.getText().toString());
				}
				catch (Exception e) {
					name = capEditText.getText().toString();
				}
				// Typed searches send no position, so lat and lon stay 0, which later keeps
				// distances hidden unless a postal code was given.
				float lat = 0;
				float lon = 0;
				if (name != null){
					Log.i(RestaurantSelectorActivity.class.getSimpleName(), "Searching by name: "+ name);
					new GetRestaurantsTask(name, lat, lon).execute();
				}
				else{
					Log.i(RestaurantSelectorActivity.class.getSimpleName(), "Searching by cap: "+ cap);
					new GetRestaurantsTask(cap, lat, lon).execute();
				}
			}
		});
		// A true "load" extra runs the search at once with whatever the box holds.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("load", false)){
			search.performClick();
		}

		//hint user set from config file
		String searchDisclaimer = SettingServiceSingleton.getInstance(this).getSetting().getLabels().getSearchDisclaimer();
		// The disclaimer shows only in non-shared builds and only when the settings provide one.
		if (!PropertyService.isShared(this) && StringUtils.isNotEmpty(searchDisclaimer)){
			TextView hint = (TextView)findViewById(R.id.rest_textview_hint);
			hint.setText(searchDisclaimer);
		}

		ConfigurationService confService = new ConfigurationService(this);
		// The help dialog shows on first launch, and the flag is cleared so later launches skip
		// it.
		if (confService.isFirstTime()){
			HelpDialog.newInstance().show(this.getSupportFragmentManager(), "help");
			confService.setFirstTime(false);
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Without removing the listener, fixes would keep arriving at a destroyed activity.
		if (locationManager != null){
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * Each instance searches by either name or postal code, plus an optional position. A failure
	 * is kept in the e field and reported as a null result.
	 */
	private class GetRestaurantsTask extends AsyncTask<Void, Void, Customers> {
		private Exception e;
		String name = null;
		int cap;
		double lat, lon;

		/**
		 * The name stays null, which selects a postal-code search; a cap of 0 is used by GPS
		 * searches.
		 */
		public GetRestaurantsTask(int cap, double latitude, double longitude) {
			this.cap = cap;
			lat = latitude;
			lon = longitude;
		}

		/**
		 * The cap stays 0, so onPostExecute shows distances only if a position was given.
		 */
		public GetRestaurantsTask(String name, double latitude, double longitude) {
			this.name = name;
			lat = latitude;
			lon = longitude;
		}

		@Override
		protected void onPreExecute() {
			if(!ConnectionService.isOnline(RestaurantSelectorActivity.this)){
				DialogHelper.getErrorDialog(RestaurantSelectorActivity.this,
						getString(R.string.menu_update_error_title),
						getString(R.string.errordialog_connectivity_error_message))
				.show();
				// Cancelling here means onPostExecute never runs for this task; AsyncTask calls
				// onCancelled instead.
				this.cancel(true);
			}
			else{
				getSherlock().setProgressBarIndeterminateVisibility(true);
				// The old rows are emptied at once, so stale results aren't shown while loading.
				if (restaurantAdapter != null){
					restaurantAdapter.clear();
					restaurantAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected Customers doInBackground(Void... params) {
			try{
				// Runs off the main thread, passing all four values; either name or cap carries
				// the query.
				return new ConnectionService(RestaurantSelectorActivity.this).getRestaurants(name, cap, lat, lon);
			}
			catch (NetworkConnectionException e) {this.e = e;}
			catch (ParserGenericException e) {this.e = e;}
			// Reached only after a caught network or parse error, which onPostExecute turns into
			// the error dialog.
			return null;
		}

		@Override
		protected void onPostExecute(Customers restaurants) {
			// Any finished search, success or failure, ends GPS tracking: the radio is unchecked,
			// the accuracy record is reset and updates are removed. The first GPS result therefore
			// stops further fixes.
			gpsRadio.setChecked(false);
			lastAccuracy = Float.MAX_VALUE;
			if (locationManager != null)
				locationManager.removeUpdates(RestaurantSelectorActivity.this);

			if (restaurants != null){
				restaurantAdapter = new RestaurantAdapter(RestaurantSelectorActivity.this,//context
						R.layout.restaurant_item, //view resource
						restaurants.getCustomers()); //elements
				// && binds before ||, so distances show when both coordinates are non-zero or a
				// postal code was used. A fix at 46.19/9.02 shows them, while a name search with
				// 0/0 and cap 0 does not.
				if (lat != 0 && lon != 0 || cap != 0){
					((RestaurantAdapter)restaurantAdapter).setDisplayDistance(true);
				}
				// A fresh adapter replaces the old one, so the list never mixes results of two
				// searches.
				list.setAdapter(restaurantAdapter);
				list.setVisibility(View.VISIBLE);
				Log.i(GetRestaurantsTask.class.getSimpleName(), "Loaded "+ restaurants.getCustomers().size() +" restaurants");
			}
			else {
				DialogHelper.getErrorDialog(RestaurantSelectorActivity.this, 
						getString(R.string.restaurants_error_title),
						getString(R.string.restaurants_error_message)).show();
			}
			getSherlock().setProgressBarIndeterminateVisibility(false);
		}
	}

	private void startMainContentActivity() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW ); 
		intent.setClass(this, PizzaAppContentActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The extras received by this activity, such as "load", are passed on unchanged.
		Bundle extra = this.getIntent().getExtras();
		if (extra != null)
			intent.putExtras(extra);
		startActivity(intent);
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.i(RestaurantSelectorActivity.class.getSimpleName(), "New location");
		if (location != null){
			Log.i(RestaurantSelectorActivity.class.getSimpleName(), "New location infos: "+ location.getAccuracy());
			// Only a more accurate fix starts a new search. For example, fixes of 800, 1200 and 50
			// meters search at 800, skip 1200, and search again at 50.
			if (location.getAccuracy() < lastAccuracy){
				new GetRestaurantsTask(0, location.getLatitude(), location.getLongitude()).execute();
				lastAccuracy = location.getAccuracy();
				Log.i(RestaurantSelectorActivity.class.getSimpleName(), "New accuracy found: " + lastAccuracy);
			}
			//stop listening
			if (location.getAccuracy() < StaticData.GPS_SEARCH_RESTAURANTS_ACCURACY){
				// A fix within GPS_SEARCH_RESTAURANTS_ACCURACY (1000 m) ends updates.
				// locationManager is non-null here because only the radio handler registers this
				// listener.
				locationManager.removeUpdates(RestaurantSelectorActivity.this);
				Log.i(RestaurantSelectorActivity.class.getSimpleName(), "Precision reached, removing banner...");
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Status changes are only logged; they start or stop nothing.
		switch (status) {
		// Service has stopped
		case LocationProvider.OUT_OF_SERVICE: {
			Log.w(RestaurantSelectorActivity.class.getSimpleName(), "GPS out of service\n");
			break;
		}
		// GPS coordinates unavailable
		case LocationProvider.TEMPORARILY_UNAVAILABLE: {
			Log.w(RestaurantSelectorActivity.class.getSimpleName(), "GPS temporarily unavailable\n");
			break;
		}
		// GPS available again
		case LocationProvider.AVAILABLE: {
			Log.w(RestaurantSelectorActivity.class.getSimpleName(), "GPS available again\n");
			break;
		}
		}//switch
	}

	/**
	 * helper per uscita da attendere load gps
	 * @param msTime timeout di uscita
	 */
	public void timerDelayRemoveDialog(long msTime){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs on the handler of the thread that called this method, after msTime
				// milliseconds, even if a search already finished.
				locationManager.removeUpdates(RestaurantSelectorActivity.this);
				
				// The failure dialog appears only if no search has ever loaded, including earlier
				// postal-code or name searches.
				if (restaurantAdapter == null)
					DialogHelper.getErrorDialog(RestaurantSelectorActivity.this, 
							getString(R.string.restaurant_gps_failed_title), 
							getString(R.string.restaurant_gps_failed_message))
							.show();
				
				locationManager.removeUpdates(RestaurantSelectorActivity.this);
				Log.w(RestaurantSelectorActivity.class.getSimpleName(), "Fetching time expired");
				// Unchecking does nothing more, because the radio listener acts only on a checked
				// state.
				gpsRadio.setChecked(false);
			}
		}, msTime);
	}
}
