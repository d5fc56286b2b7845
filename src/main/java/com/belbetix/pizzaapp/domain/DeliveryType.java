/*
 * Delivery modes; Order starts as HOME_DELIVERY and Setting stores one too.
 */
package com.belbetix.pizzaapp.domain;

public enum DeliveryType {
	HOME_DELIVERY, 
	PICKUP,
	BOTH;
}
