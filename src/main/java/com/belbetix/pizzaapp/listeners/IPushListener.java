package com.belbetix.pizzaapp.listeners;

import com.belbetix.pizzaapp.domain.Promotion;

/**
 * Interface to implement to be notified when a signal from the backend is received
 */
public interface IPushListener {

	/**
	 * Callback for new promotion received
	 * @param promotion
	 */
	void onNewPromotion(Promotion promotion);

	/**
	 * callback for a signal notification for an order update
	 */
	void onNewOrderUpdate();

}
