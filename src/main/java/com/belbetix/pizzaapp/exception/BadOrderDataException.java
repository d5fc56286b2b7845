/*
 * Checked exception with no message and no cause. Callers must catch or declare it.
 */
package com.belbetix.pizzaapp.exception;

public class BadOrderDataException extends Exception {
}
