/*
 * Holds a list of Restaurant entries under the customers property, with plain accessors.
 */
package com.belbetix.pizzaapp.domain;

import java.util.List;

public class Customers {
	List<Restaurant> customers;

	public List<Restaurant> getCustomers() {
		return customers;
	}

	public void setCustomers(List<Restaurant> customers) {
		this.customers = customers;
	}
}
