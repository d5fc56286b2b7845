/*
 * Checked exception wrapping a cause. Its message becomes the cause's toString.
 */
package com.belbetix.pizzaapp.exception;

public class NetworkConnectionException extends Exception {

	public NetworkConnectionException(Throwable cause) {
		super(cause);
	}
}
