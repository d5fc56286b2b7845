package com.belbetix.pizzaapp.domain;

/**
 * A size offered by the menu.
 */
public class Size {
	private String name;

	public String getName() {
		return name;
	}
}
