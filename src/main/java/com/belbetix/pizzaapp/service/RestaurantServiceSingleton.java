/*
 * Lazily creates one RestaurantService; the Context passed first is stored in it, and later
 * arguments are ignored.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;

public class RestaurantServiceSingleton {

    protected RestaurantServiceSingleton() {
    }

    private static RestaurantService instance = null;

    public static RestaurantService getInstance(Context context) {
        if (instance == null) {
            instance = new RestaurantService(context);
        }

        return instance;
    }
}
