/*
 * Callback type with a single method that receives a Setting object.
 */
package com.belbetix.pizzaapp.ui;

import com.belbetix.pizzaapp.domain.Setting;

public interface IOnSettingsRetrived {

	void newSettings(Setting s);

}
