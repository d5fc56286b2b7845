/*
 * Checked exception wrapping a cause. Its message becomes the cause's toString.
 */
package com.belbetix.pizzaapp.exception;

public class ParserGenericException extends Exception {

	public ParserGenericException(Throwable cause) {
		super(cause);
	}
}
