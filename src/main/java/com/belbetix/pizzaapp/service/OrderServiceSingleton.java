/*
 * Lazily creates a single OrderService on first request and logs its creation; the Context of that
 * first call is the one used, and later ones are ignored.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.util.Log;

public class OrderServiceSingleton {

    protected OrderServiceSingleton() {
    }

    private static OrderService instance = null;

    public static OrderService getInstance(Context context) {
        if (instance == null) {
            Log.d(OrderServiceSingleton.class.getSimpleName(), "Created singleton for OrderService");
            instance = new OrderService(context);
        }

        return instance;
    }
}
