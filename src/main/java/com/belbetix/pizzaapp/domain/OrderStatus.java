/*
 * Order states; a new Order starts as UNKNOWN until an update arrives.
 */
package com.belbetix.pizzaapp.domain;

public enum OrderStatus
{
	WAITING_SUBMISSION, 
	SUBMITTED, 
	ACCEPTED, 
	RESCHEDULED, 
	DECLINED, 
	UNKNOWN,
	DONE
	
}
