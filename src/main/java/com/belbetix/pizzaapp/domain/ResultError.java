/*
 * Pairs a key with its description. The key can only be set, and only the description can be read
 * back.
 */
package com.belbetix.pizzaapp.domain;

/**
 * One error of an order submission.
 */
public class ResultError {
	private String key;
	private String description;

	public void setKey(String key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
