/*
 * Carries the outcome of a submit: the assigned id, read through getOrderId, and a list of
 * ResultError entries.
 */
package com.belbetix.pizzaapp.domain;

import java.util.List;

public class SubmitResult {
	private int id;
	private List<ResultError> Errors;
	
	public List<ResultError> getErrors() {
		return Errors;
	}

	public void setErrors(List<ResultError> errors) {
		Errors = errors;
	}

	public int getOrderId() {
		return id;
	}
	
	public void setOrderId(int orderId) {
		this.id = orderId;
	}
}
