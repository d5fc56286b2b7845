package com.belbetix.pizzaapp.domain;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * One entry of the menu: an orderable with its prices per size, a long description and images.
 * Customizable items are the bases offered for a custom pizza.
 */
public class MenuItem extends Orderable {
	private List<Price> prices;
	private boolean customizable = false;
	private String longDescription;
	private String image;
	private String imageBig;

	public MenuItem(String name, String description, float price) {
		super(name, description, price);
	}

	public MenuItem(String name, String description, float price, boolean custom) {
		super(name, description, price, custom);
	}

	public List<Price> getPrices() {
		return prices;
	}

	/**
	 * Price of the size with that name, 0 when the item has no such size.
	 */
	public float getPriceForName(String name) {
		if (prices != null)
			for (Price p : prices)
				if (p.getName().equals(name))
					return p.getPrice();
		return 0;
	}

	public boolean hasSizes() {
		return prices != null && !prices.isEmpty();
	}

	public boolean isCustomizable() {
		return customizable;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public boolean hasLongDescription() {
		return StringUtils.isNotBlank(longDescription);
	}

	public String getImage() {
		return image;
	}

	public boolean hasImage() {
		return StringUtils.isNotBlank(image);
	}

	public String getImageBig() {
		return imageBig;
	}
}
