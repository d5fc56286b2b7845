/*
 * Holds app-wide constants: the server base and request paths, shared-preference keys, timeouts,
 * GPS thresholds and tab ids. It also has factories that build sample restaurants, a sample user
 * and order, and the synthetic menu category holding the custom pizza and slice items.
 * CURRENT_TAB_ID is the only mutable field and is shared static state.
 */
package com.belbetix.pizzaapp.fusion;

import android.content.Context;

import com.belbetix.pizzaapp.domain.Category;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.MenuCustomLabels;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.Pizza;
import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.domain.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StaticData {
	
	public static final String MAIN_HOST = "https://api.orderservice.example/api/";

	public static final double GPS_MIN_ACCURACY_NEEDED_METERS = 30;
	//prefs names
	public static final String PREFS_NAME = "PizzaAppPreferences";
	public static final String PREFS_RESTAURANT = "currentRestaurant";
	public static final String PREFS_HOLDING = "IsHolding";
	public static final String PREFS_LANGUAGE = "language";
	public static final String PREFS_SETTINGS = "settings";
	public static final String PREFS_FIRST_TIME = "firstTime";
	public static final String PREFS_CURRENT_ORDER = "currentOrder";
	public static final String PREFS_SUBMITTED_ORDER = "submittedOrder";
	public static final String PREFS_MENU = "menu";
	public static final String PREFS_USER = "user";
	public static final String PREFS_GCM_REGISTRATION_ID = "c2dmRegistrationId";
	/**
	 * Twenty seconds, in milliseconds.
	 */
	public static final int CONNECTION_TIMEOUT_MS = 20000;
	
	//urls
	public static final String GET_RESTAURANTS_URL = "/customers/";
	public static final String GET_SETTING_URL = "/settings/";
	public static final String GET_MENU_URL = "/menu/";
	public static final String POST_ORDER_URL = "/order/";
	public static final String GET_ORDER_UPDATE_URL = "/order/";
	public static final String POST_REGISTER_URL = "/devices/register/";
	public static final String HELP_URL = "/help/mobile/";
	public static final String INFO_URL = "/info/";
	public static final String POST_REJECT_ORDER = "/order/reject/";
	public static final String POST_ACCEPT_ORDER = "/order/accept/";

	public static final String DEFAULT_LANGUAGE = "it";
	/**
	 * Fifteen seconds; note the unit differs from the millisecond constants.
	 */
	public static final long ASYNC_TIMEOUT_SECONDS = 15;
	/**
	 * SimpleDateFormat pattern: day.month.year, then 24-hour hours and minutes.
	 */
	public static final String GSON_DATE_FORMAT = "dd.MM.yyyy HH:mm";
	public static final long MENU_REFRESH_INTERVAL = 1;
	public static final int DAYS_TO_BE_SHOWN = 5;
	public static final int ORDER_GAP_IN_MINUTES = 15;
	public static final String DEFAULT_CATEGORY = "Pizze";

	public static final String VERSION_CODE = "versionCode";//per verificare versioncode
	public static final String GCM_REG_ID = "dm_registration";
	public static final String DEVICE_TYPE = "android";//per riconoscimento device android
	/**
	 * The sender id that SplashActivity passes to GcmMessaging.register when no registration id is
	 * stored.
	 */
	public static final String GCM_SENDER = "YOUR_GCM_SENDER_ID";
	public static final DeliveryType DEFAULT_DELIVERY_TYPE = DeliveryType.PICKUP;
	/**
	 * In meters, matching Location.getAccuracy; RestaurantSelectorActivity stops location updates
	 * once a fix is better than this.
	 */
	public static final float GPS_SEARCH_RESTAURANTS_ACCURACY = 1000;
	/**
	 * Twenty-five seconds before a GPS restaurant search gives up.
	 */
	public static final long MAX_FETCH_LOCATION_MS_TIME = 25000;
	public static final String LAST_REGISTRATION_CHANGE = "last_registration_change";
	public static final String USER_INFO_STACK_NAME = "userinfo_stack_name";
	public static final String INFO_STACK_NAME = "info";
	/**
	 * Not final, so any code can change it; it starts at MENU_TAB_ID's value, 0.
	 */
	public static int CURRENT_TAB_ID = 0;
	/**
	 * Tab ids run from 0 to 3.
	 */
	public static final int MENU_TAB_ID = 0;
	public static final int ORDER_TAB_ID = 1;
	public static final int ORDER_STATUS_TAB_ID = 2;
	public static final int INFO_TAB_ID = 3;
	public static final boolean DEFAULT_DISABLED = false;

	/**
	 * Returns a new list of four fixed restaurants on each call; the ids skip 4.
	 */
	public static List<Restaurant> getTestRestaurants() {
		List<Restaurant> restaurants = new ArrayList<Restaurant>();
		restaurants.add(new Restaurant(1, "Restaurant One", 0.5f));
		restaurants.add(new Restaurant(2, "Restaurant Two", 0.7f));
		restaurants.add(new Restaurant(3, "Restaurant Three", 0.8f));
		restaurants.add(new Restaurant(5, "Restaurant Four", 9.5f));
		return restaurants;
	}
	
	public static User getSampleUser() {
		User user = new User();
		user.setCap("6535");
		user.setCity("Bellinzona");
		user.setFirstname("Test");
		user.setLastname("User");
		user.setPhoneNumber("+41790000000");
		user.setStreetAddress("Via Esempio 1");
		return user;
	}
	
	/**
	 * Builds one home-delivery order of a single pizza at 12, dated at the moment of the call, for
	 * the sample user.
	 */
	public static Order getSampleOrder(){
		Order order = new Order();
		order.addItem(new Pizza("Pizza Margherita","Pomodoro,Mozzarella",12f));
		order.setDate(Calendar.getInstance().getTime());
		order.setDelivery(DeliveryType.HOME_DELIVERY);
		order.setUser(getSampleUser());
		return order;
	}

	public static MenuItem getCustomPizza(Context context, String itemTitle, String itemDescription){
		// isBlank treats null, empty and whitespace-only text alike, replacing each with the
		// string resource.
		if (StringUtils.isBlank(itemTitle))
			itemTitle = context.getString(R.string.menu_custom_pizza_title);
		if (StringUtils.isBlank(itemDescription))
			itemDescription = context.getString(R.string.menu_custom_pizza_ingredients);
		
		// The price is 0; the extra true sets the four-argument constructor's flag, which the
		// slice item below does not pass.
		return new MenuItem(itemTitle, itemDescription, 0, true);
	}

	/**
	 * helper per generare categoria "ibrida" con tranci e pizze libere
	 * @param context
	 */
	public static Category getCustomCategory(Context context, MenuCustomLabels menuCustomLabels, Menu menu) {
		Category customCategory = new Category();
		String categoryName = menuCustomLabels.getCustomItemCategory();
		// isEmpty, unlike the isBlank checks above, keeps a whitespace-only label as the name.
		if (StringUtils.isEmpty(categoryName)){
			categoryName = context.getString(R.string.custom_category_name);
		}
		customCategory.setName(categoryName);
		
		List<MenuItem> items = new ArrayList<MenuItem>();
		
		// The pizza comes before the slice. A menu with neither yields a category with an empty
		// item list.
		if (menu.hasCustomItem()){
			//add custom pizza
			items.add(StaticData.getCustomPizza(context, menuCustomLabels.getCustomItemTitle(), 
					menuCustomLabels.getCustomItemDescription()));
		}
		if (menu.hasSlice()){
			//add custom slice
			String description = context.getString(R.string.custom_slice_description);
			// The placeholder is replaced with the slice limit; for example, getMaxSlices of 4
			// turns "${flavors}" into "4".
			description = description.replace("${flavors}", String.valueOf(menu.getMaxSlices()));
			MenuItem menueItem = new MenuItem(context.getString(R.string.custom_slice_title), description, 0);
			// The three-argument constructor does not mark slices, so this flag is what sets this
			// item apart from an ordinary entry.
			menueItem.setSlice(true);//importante!
			items.add(menueItem);
		}
		customCategory.setItems(items);
		return customCategory;
	}
}
