/*
 * Lazily creates one MenuService per process; the Context from the first call is the one it keeps,
 * and later arguments are ignored.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;

public class MenuServiceSingleton {

    protected MenuServiceSingleton() {
    }

    private static MenuService instance = null;

    public static MenuService getInstance(Context context) {
        if (instance == null) {
            instance = new MenuService(context);
        }

        return instance;
    }
}
