package com.belbetix.pizzaapp.domain;

/**
 * The pizza is made "a piacere" from the customer
 */
public class CustomPizza extends Orderable {

	public CustomPizza(String name, String description, float price) {
		super(name, description, price, true);
	}
}
