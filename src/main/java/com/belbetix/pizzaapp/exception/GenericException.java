/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.belbetix.pizzaapp.exception;

public class GenericException extends Exception {

	public GenericException(Throwable cause) {
		super(cause);
	}
}
