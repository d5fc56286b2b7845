/*
 * Holds two orders, the one being built and the last submitted one, each cached in a field and
 * stored as JSON under "currentOrder" and "submittedOrder" in the shared preferences file. Both
 * are loaded in the constructor and again lazily when a field is null. Writes go through
 * saveOrder, which commits synchronously. The current order falls back to a new Order when nothing
 * is stored, while the submitted order stays null.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.Orderable;
import com.google.gson.Gson;

public class OrderService {


    private Order submittedOrder;
    private Order currentOrder = null;

    private Gson gson = new Gson();

    private SharedPreferences sp;


    public OrderService(Context context) {
        // Uses the application context, so the preferences handle is not tied to the lifetime of
        // the caller's context.
        sp = context.getApplicationContext().getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
        loadCurrentOrder();
        loadSubmittedOrder();
    }


    /**
     * Reads the stored submitted order without an instance and bypasses any cached field; it
     * returns null when nothing is stored.
     */
    public static Order getSubmittedOrder(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
        Log.i(OrderService.class.getSimpleName(), "Loading order history from preferences");
        return new Gson().fromJson(sp.getString("submittedOrder", null), Order.class);
    }

    public void loadSubmittedOrder() {
        Log.i(OrderService.class.getSimpleName(), "Loading order history from preferences");

        submittedOrder = gson.fromJson(sp.getString("submittedOrder", null), Order.class);
        if (submittedOrder != null)
            Log.i(OrderService.class.getSimpleName(), "Submitted order loaded from preferences, contains " + submittedOrder.getItemList().size() + " items");
    }


    public void removeSubmittedOrder() {
        SharedPreferences.Editor editor = sp.edit();
        // Putting null is the same as removing the key, so later loads find no submitted order.
        editor.putString("submittedOrder", null);
        editor.commit();
        Log.i(OrderService.class.getSimpleName(), "Removed order history from preferences");

        this.submittedOrder = null;
    }

    /**
     * Always returns an Order: a null field triggers a reload, which ends in the stored Order or a
     * new one.
     */
    public Order getCurrentOrder() {

        if (currentOrder == null) {
            loadCurrentOrder();
        }

        return currentOrder;
    }

    public void addItemToCurrentOrder(Orderable orderItem) {
        // Adds through getCurrentOrder so that a null field is reloaded first, then persists the
        // whole order.
        getCurrentOrder().addItem(orderItem);
        saveOrder("currentOrder", currentOrder);
        Log.i(OrderService.class.getSimpleName(), "Added new item to current order!");
    }

    public void saveCurrentOrder() {
        Log.d(OrderService.class.getSimpleName(), gson.toJson(currentOrder));
        saveOrder("currentOrder", currentOrder);
    }

    private void loadCurrentOrder() {
        Log.i(OrderService.class.getSimpleName(), "Loading preferences from file");
        Order temp = gson.fromJson(sp.getString("currentOrder", null), Order.class);

        if (temp != null) {
            Log.i(OrderService.class.getSimpleName(), "Loaded current order from preference, order items: " + temp.getItemList().size());
            currentOrder = temp;
        } else {
            currentOrder = new Order();
        }
    }

    public void deleteCurrentOrder() {
        // Replaces the order rather than emptying it, so callers still holding the old Order keep
        // its items.
        currentOrder = new Order();
        saveOrder("currentOrder", currentOrder);
    }

    private void saveOrder(String pref_key, Order order) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(pref_key, gson.toJson(order));
        editor.commit();
        Log.i(OrderService.class.getSimpleName(), "Saved order to preference, order items, type: " + order.getOrderStatus()
                + ", " + (currentOrder == null ? "0" : order.getItemList().size()));
    }

    public Order getSubmittedOrder() {
        if (submittedOrder == null) {
            loadSubmittedOrder();
        }

        return submittedOrder;
    }

    /**
     * Resets the current order to an empty saved one and deletes the submitted order; the menu,
     * restaurant, settings and user keys are left alone.
     */
    public void clearEverything() {
        this.deleteCurrentOrder();
        this.removeSubmittedOrder();

        Log.i(OrderService.class.getSimpleName(), "Everything removed from preferences!");
    }


    public void setCurrentOrder(Order order) {
        currentOrder = order;
        saveOrder("currentOrder", order);
    }


    public void saveSubmittedOrder(Order order) {
        this.submittedOrder = order;
        saveOrder("submittedOrder", order);
    }

    public void setSubmittedOrder(Order order) {
        this.submittedOrder = order;
        saveOrder("submittedOrder", submittedOrder);
    }
}
