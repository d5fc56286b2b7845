package com.belbetix.pizzaapp.domain;

import java.util.List;

/**
 * An extra for a custom pizza, priced per size.
 */
public class Ingredient {
	private String name;
	private List<Price> prices;

	public String getName() {
		return name;
	}

	public List<Price> getPrices() {
		return prices;
	}
}
