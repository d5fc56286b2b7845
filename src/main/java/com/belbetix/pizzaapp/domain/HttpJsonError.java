package com.belbetix.pizzaapp.domain;

/**
 * Body of a refused request: {"error": "..."}.
 */
public class HttpJsonError {
	private String error;

	public String getError() {
		return error;
	}
}
