/*
 * Plain data holder for a restaurant. The no-argument constructor leaves every field unset for
 * filling through setters. Distance has no setter and can only be given to the other constructor.
 */
package com.belbetix.pizzaapp.domain;

/**
 * A restaurant as listed by the backend; distance is in km from the searched place.
 */
public class Restaurant {
	private int id;
	private String name;
	private String description;
	private float distance;

	public Restaurant() {
	}

	/**
	 * Leaves description null.
	 */
	public Restaurant(int id, String name, float distance) {
		this.id = id;
		this.name = name;
		this.distance = distance;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * RestaurantAdapter shows this value with one decimal.
	 */
	public float getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return "Restaurant [id=" + id + ", name=" + name + ", description=" + description + ", distance=" + distance + "]";
	}
}
