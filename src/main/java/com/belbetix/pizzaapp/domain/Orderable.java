/*
 * Holds one order line. Name, description, price and the custom flag are fixed at construction.
 * Size, slice flag and remarks can change later. Being Serializable lets an instance go into
 * Intent extras or Bundles.
 */
package com.belbetix.pizzaapp.domain;

import java.io.Serializable;

/**
 * Anything that can be put in an order: name, description, price, size and remarks.
 */
public class Orderable implements Serializable {
	private String name;
	private String description;
	private float price;
	private boolean custom = false;
	/**
	 * Protected, so subclasses can set it directly as well as through setSlice.
	 */
	protected boolean isSlice = false;
	/**
	 * Size and remarks start as empty strings, so readers need no null check unless a setter
	 * stores null.
	 */
	private String size = "";
	private String remarks = "";

	public Orderable(String name, String description, float price) {
		// Delegates with custom set to false.
		this(name, description, price, false);
	}

	public Orderable(String name, String description, float price, boolean custom) {
		this.name = name;
		this.description = description;
		this.price = price;
		this.custom = custom;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public float getPrice() {
		return price;
	}

	public boolean isCustom() {
		return custom;
	}

	public boolean isSlice() {
		return isSlice;
	}

	public void setSlice(boolean isSlice) {
		this.isSlice = isSlice;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public String toString() {
		// Remarks, custom and the slice flag are left out of this text.
		return "Orderable [name=" + name + ", description=" + description + ", price=" + price + ", size=" + size + "]";
	}
}
