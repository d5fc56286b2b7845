/*
 * Groups menu items under a name and a slice flag, and picks out the items that report themselves
 * as customizable.
 */
package com.belbetix.pizzaapp.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Category {
	
	private String name;
    private boolean isSlice = false;
	private List<MenuItem> items;

	public String getName() {
		// A null name falls back to "Pizze", so a category built without a name still has a label
		// to show.
		return name == null ? "Pizze" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<MenuItem> getItems() {
		return items;
	}

	public void setItems(List<MenuItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "Category [name=" + name + ", isSlice=" + isSlice + ", items=" + items + "]";
	}

	public boolean isSlice()
	{
		return isSlice;
	}

	public void setSlice(boolean isSlice)
	{
		this.isSlice = isSlice;
	}
	/**
	 * Keeps the list order and needs items to be set first; an empty list gives an empty result.
	 */
	public Collection<? extends MenuItem> getCustomizableItems() {
		ArrayList<MenuItem> customItems = new ArrayList<MenuItem>();
		for (MenuItem item : items)
			if (item.isCustomizable())
				customItems.add(item);
		
		return customItems;
	}
}
