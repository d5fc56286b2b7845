package com.belbetix.pizzaapp.logic;

/**
 * Listener used to update the price of the current order
 */
public interface OnPriceChangedListener {

	/**
	 * Called with the order's price after each change. Floats can carry rounding error, so format
	 * the value before display.
	 */
	void onNewPrice(float price);
}
