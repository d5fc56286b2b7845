/*
 * Stores the selected restaurant as JSON under "currentRestaurant" in the shared preferences file
 * and reads it back on every request without caching. When the app is not in shared mode and
 * nothing is stored, it builds a default restaurant from the id property and string resources.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.fusion.R;
import com.google.gson.Gson;

public class RestaurantService {

    private Gson gson = new Gson();
    private Context context;
    private SharedPreferences sp;

    public RestaurantService(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
    }

    public Restaurant getRestaurant() {
        return getCurrentRestaurant();
    }

    private Restaurant getCurrentRestaurant() {
        Restaurant restaurant = gson.fromJson(sp.getString("currentRestaurant", null), Restaurant.class);
        Log.i(RestaurantService.class.getSimpleName(), "Returned current restaurant: " + restaurant);

        // In shared mode a missing entry is returned as null. The default built here is not
        // written to preferences, so it is rebuilt on each call.
        if (!PropertyService.isShared(context) && (restaurant == null)) {
            restaurant = new Restaurant();
            // The id property must parse as an integer, e.g. "7" becomes 7.
            restaurant.setId(Integer.valueOf(PropertyService.getPropertyAsString("id", context)));
            restaurant.setName(context.getString(R.string.pizzeria_name));
            restaurant.setDescription(context.getString(R.string.pizzeria_slogan));
            Log.i(RestaurantService.class.getSimpleName(), "Saving standalone restaurant: " + restaurant);
        }

        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("currentRestaurant", gson.toJson(restaurant));
        editor.commit();
        if (restaurant != null)
            Log.i(RestaurantService.class.getSimpleName(), "Saved restaurant to preference " + restaurant.toString());
    }
}
