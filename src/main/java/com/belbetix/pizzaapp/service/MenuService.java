/*
 * Keeps the app's menu in memory and mirrors it as JSON under the key "menu" in the
 * "PizzaAppPreferences" file, which the other services here also use with their own keys. The
 * constructor loads the stored menu and falls back to an empty Menu. setMenu replaces the menu,
 * moves the custom category to the front and writes it back synchronously.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Category;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.google.gson.Gson;

public class MenuService {

    private Menu menu;
    private Gson gson = new Gson();
    private Context context;
    private SharedPreferences sp;

    public MenuService(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
        loadCurrentMenu();
    }

    public Menu getMenu() {
        if (menu == null) {
            loadCurrentMenu();
        }

        return menu;
    }

    private void loadCurrentMenu() {
        Log.i(MenuService.class.getSimpleName(), "Loading preferences from file");
        // Gson returns null for a null string, so a missing key leads to the empty Menu below.
        Menu temp = gson.fromJson(sp.getString("menu", null), Menu.class);

        if (temp != null) {
            Log.i(MenuService.class.getSimpleName(), "Loaded current menu from preference, order categories: " + temp.getCategories().size());
            menu = temp;
        } else {
            menu = new Menu();
        }
    }

    public void setMenu(Menu _menu) {
        this.menu = _menu;
        // The custom category is rebuilt from the new menu's labels on every call, and contains
        // and indexOf below find it through Category equality.
        Category customCategory = StaticData.getCustomCategory(context, menu.getCustomLabels(), menu);
        if ((menu.hasCustomItem() || menu.hasSlice()) && !menu.getCategories().contains(customCategory)) {
            Log.i(MenuService.class.getSimpleName(), "Adding custom category '" + customCategory.getName() + "' to menu list view");
            menu.getCategories().add(0, customCategory);
        }

        if (menu.getCategories().contains(customCategory)) {
            int index = menu.getCategories().indexOf(customCategory);
            // Moves an existing custom category to the front, e.g. [Pizza, Custom] becomes
            // [Custom, Pizza], and the entry kept is the freshly built one.
            if (index != 0) {
                menu.getCategories().remove(index);
                menu.getCategories().add(0, customCategory);
            }
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("menu", gson.toJson(menu));
        editor.commit();
        Log.i(MenuService.class.getSimpleName(), "Saved menu to preference, new menu has  " + menu.getCategories().size() + " items");
    }

    public void clearMenu() {
        this.menu = new Menu();
        this.setMenu(menu);
    }

}
