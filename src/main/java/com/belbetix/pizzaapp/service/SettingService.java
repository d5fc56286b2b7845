/*
 * Caches the user's Setting and stores it as JSON under "settings" in the shared preferences file.
 * The constructor loads it. When nothing is stored, it builds a default from the default delivery
 * type and the defaultCurrency property. setSetting writes only real changes.
 */
package com.belbetix.pizzaapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Labels;
import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.google.gson.Gson;

public class SettingService {

    private Setting setting;
    private Gson gson = new Gson();
    private SharedPreferences sp;
    private Context context;

    public SettingService(Context context) {
        sp = context.getSharedPreferences("PizzaAppPreferences", Context.MODE_PRIVATE);
        this.context = context;
        loadCurrentSetting();
    }

    public Setting getSetting() {
        if (setting == null) {
            loadCurrentSetting();
        }

        return setting;
    }

    private void loadCurrentSetting() {
        Log.i(SettingService.class.getSimpleName(), "Loading preferences from file");
        Setting temp = gson.fromJson(sp.getString("settings", null), Setting.class);

        if (temp != null) {
            Log.i(SettingService.class.getSimpleName(), "Loaded current setting from preference: " + temp);
            setting = temp;
        } else {
            setting = new Setting(StaticData.DEFAULT_DELIVERY_TYPE, PropertyService.getPropertyAsString("defaultCurrency", context), false);
        }
    }

    public void setSetting(Setting newSettings) {
        // Null or equal settings are ignored, so nothing is written in those cases.
        if (newSettings != null && !setting.equals(newSettings)) {
            if (setting.getLabels().hasLabels() && !newSettings.getLabels().hasLabels()) {
                Labels temp = setting.getLabels();
                // Keeps the existing labels when the new setting has none. Because setting and
                // newSettings are now the same object, the restored labels are also in the JSON
                // saved below.
                setting = newSettings;
                setting.setLabels(temp);
            } else {
                setting = newSettings;
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("settings", gson.toJson(newSettings));
            editor.commit();
            Log.d(SettingService.class.getSimpleName(), "Saved setting to preference: " + newSettings);
        }
    }

}
