/*
 * Saves the user as JSON under the "user" key in the shared preferences file and reads it back
 * afresh on every call.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.belbetix.pizzaapp.domain.User;
import com.google.gson.Gson;

public class UserService {

    private Gson gson = new Gson();
    private SharedPreferences sp;

    public UserService(FragmentActivity fragmentActivity) {
        sp = fragmentActivity.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
    }

    public User getUser() {
        return getCurrentUser();
    }

    private User getCurrentUser() {
        // Returns null when no user has been stored, since Gson maps a null string to null.
        return gson.fromJson(sp.getString("user", null), User.class);
    }

    public void setUser(User user) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", gson.toJson(user));
        // commit writes synchronously, so the user is on disk before the log line.
        editor.commit();
        Log.i(UserService.class.getSimpleName(), "Saved user to preference " + user.toString());
    }
}
