/*
 * Two choices for address preference: ADDRESS or GPS.
 */
package com.belbetix.pizzaapp.domain;

public enum PreferredAddress
{
	ADDRESS,
	GPS;
}
