package com.belbetix.pizzaapp.domain;

/**
 * A promotion pushed by the restaurant.
 */
public class Promotion {
	private String message;

	public String getMessage() {
		return message;
	}
}
