/*
 * A plain menu pizza, passing name, description and price to Orderable.
 */
package com.belbetix.pizzaapp.domain;

/**
 * General pizza 
 */
public class Pizza extends Orderable {

	public Pizza(String name, String description, float price) {
		super(name, description, price);
	}
}
