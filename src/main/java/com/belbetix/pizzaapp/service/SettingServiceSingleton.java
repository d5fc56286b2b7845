/*
 * Lazily creates one SettingService; it keeps the Context from the first call, and later arguments
 * are ignored.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;

public class SettingServiceSingleton {

    protected SettingServiceSingleton() {
    }

    private static SettingService instance = null;

    public static SettingService getInstance(Context context) {
        if (instance == null) {
            instance = new SettingService(context);
        }

        return instance;
    }
}
