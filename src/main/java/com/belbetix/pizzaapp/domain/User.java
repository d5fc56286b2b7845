/*
 * Holds the customer's name, address, postcode, phone, position and a token. Latitude, longitude
 * and token can only be set. toString prints every field except the token.
 */
package com.belbetix.pizzaapp.domain;

/**
 * The customer's contact data, sent with the order.
 */
public class User {
	private String firstname;
	private String lastname;
	private String streetAddress;
	/**
	 * Stored as an int, so leading zeros in the entered text are lost: "00184" becomes 184.
	 */
	private int cap;
	private String city;
	private String phoneNumber;
	private double latitude;
	private double longitude;
	private String token;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public int getCap() {
		return cap;
	}

	/**
	 * Throws NumberFormatException when the text is no whole number.
	 */
	public void setCap(String cap) {
		// Also throws on null, on an empty string, on surrounding spaces and on values beyond int
		// range, such as "99999999999". A leading "+" or "-" is accepted.
		this.cap = Integer.parseInt(cap);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// The token is deliberately not printed.
		return "User [firstname=" + firstname + ", lastname=" + lastname + ", streetAddress=" + streetAddress + ", cap=" + cap
				+ ", city=" + city + ", phoneNumber=" + phoneNumber + ", latitude=" + latitude + ", longitude=" + longitude + "]";
	}
}
