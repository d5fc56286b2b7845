/*
 * Lazily creates one UserService from the activity passed on the first call; activities passed
 * later are ignored.
 */
package com.belbetix.pizzaapp.service;

import android.support.v4.app.FragmentActivity;

public class UserServiceSingleton {

    protected UserServiceSingleton() {
    }

    private static UserService instance = null;

    public static UserService getInstance(FragmentActivity fragmentActivity) {
        if (instance == null) {
            instance = new UserService(fragmentActivity);
        }

        return instance;
    }
}
