package com.belbetix.pizzaapp.domain;

/**
 * The pizza is cut in slices
 */
public class SliceablePizza extends Orderable {
	
	public SliceablePizza(String name, String description, float price) {
		super(name, description, price, false);
		// Marked as a slice after the super call, since the constructor passes false.
		isSlice = true;
	}

}
