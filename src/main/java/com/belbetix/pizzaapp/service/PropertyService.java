/*
 * Reads configuration from the customer.properties asset into a static Properties object on first
 * use and answers lookups from it. The holding flag is kept in the shared preferences file
 * instead. Each property getter calls init first, so callers need no setup order.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyService {

    private static Properties properties = null;

    /**
     * Runs the load only while properties is null; an IOException is logged and not rethrown.
     */
    private static void init(Context context) {
        if (properties == null) {
            try {
                AssetManager mgr = context.getAssets();
                InputStream inputStream = mgr.open("customer.properties");
                properties = new Properties();
                try {
                    properties.load(inputStream);
                } finally {
                    inputStream.close();
                }
                Log.d(PropertyService.class.getSimpleName(), "The properties are now loaded");
                Log.d(PropertyService.class.getSimpleName(), "properties: " + properties);
            } catch (IOException e) {
                Log.e(PropertyService.class.getSimpleName(), "init ", e);
            }
        }
    }

    public static String getPropertyAsString(String key, Context context) {
        init(context);
        return properties.getProperty(key);
    }

    public static boolean isShared(Context context) {
        init(context);

        // Shared mode means the id property equals "0" after trimming, e.g. " 0 " counts as shared
        // and "12" does not.
        return properties.getProperty("id").trim().equals("0");
    }

    public static boolean isHolding(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);

        return sp.getBoolean("IsHolding", false);
    }

    public static boolean getPropertyAsBoolean(String key, Context context) {
        init(context);
        // parseBoolean gives true only for "true" in any letter case, so a missing key yields
        // false.
        return Boolean.parseBoolean(properties.getProperty(key));
    }

    public static void setIsHolding(Context context, boolean isHolding) {

        SharedPreferences sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsHolding", isHolding);
        editor.commit();
    }
}
