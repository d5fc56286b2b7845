package com.belbetix.pizzaapp.domain;

import java.io.Serializable;

/**
 * A size name and the price asked for it.
 */
public class Price implements Serializable {
	private String name;
	private float price;

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return name;
	}
}
