/*
 * Holds a full menu: categories of items, ingredients, sizes, a slice limit, custom labels and a
 * customer id. The constructor stamps the creation time and starts with an empty category list,
 * while ingredients and sizes stay null until set. The list helpers walk every category to collect
 * customizable items or all items of slice categories.
 */
package com.belbetix.pizzaapp.domain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Menu {

	/**
	 * Being transient, the timestamp is skipped by Java serialization.
	 */
	private transient Date lastUpdate;
	private List<Category> categories;
	private List<Ingredient> ingredients;
	private List<Size> sizes;
	private boolean hasCustomItem = false;
    private int maxSlices;
	private MenuCustomLabels labels = new MenuCustomLabels();
	
	private String lastModify = "";

	public Menu() {
		setLastUpdate(Calendar.getInstance().getTime());
		setCategories(new ArrayList<Category>());
	}

	private int customerId = 0 ;
	
	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date date) {
		this.lastUpdate = date;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public List<Ingredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(List<Ingredient> ingredients) {
		this.ingredients = ingredients;
	}

	public List<Size> getSizes() {
		return sizes;
	}

	public void setSizes(List<Size> sizes) {
		this.sizes = sizes;
	}

	public MenuCustomLabels getCustomLabels()
	{
		return labels;
	}

	public void setCustomLabels(MenuCustomLabels labels)
	{
		this.labels = labels;
	}

	@Override
	public String toString() {
		return "Menu [lastUpdate=" + lastUpdate + ", categories=" + categories
				+ ", ingredients=" + ingredients + ", sizes=" + sizes + "]";
	}

	/**
	 * Derived from the ingredient list, not from the stored hasCustomItem flag that
	 * isHasCustomItem returns; null or empty ingredients give false.
	 */
	public boolean hasCustomItem() {
		return (getIngredients() != null && getIngredients().size() > 0);
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public boolean isHasCustomItem() {
		return hasCustomItem;
	}

	public void setHasCustomItem(boolean hasCustomItem) {
		this.hasCustomItem = hasCustomItem;
	}

	public int getMaxSlices() {
		return maxSlices;
	}

	public void setMaxSlices(int maxSlices) {
		this.maxSlices = maxSlices;
	}
	
	/**
	 * maxSlices defaults to 0, so slices count as available only once a positive limit is set.
	 */
	public boolean hasSlice(){
		return maxSlices>0;
	}
	
	public List<MenuItem> getCustomizableItems() {
		List<MenuItem> mCustomizableItems = new ArrayList<MenuItem>();
		for (Category category : categories) {
			mCustomizableItems.addAll(category.getCustomizableItems());
		}
		return mCustomizableItems;
	}

	/**
	 * Takes every item of each category flagged as slice without checking the items themselves;
	 * each such category needs a non-null items list.
	 */
	public List<MenuItem> getSliceableItems() {
		List<MenuItem> items = new ArrayList<MenuItem>();
		for (Category category : categories) {
			if (category.isSlice())
				items.addAll(category.getItems());
		}

		return items;
	}

	public String getLastModify() {
		return lastModify == null? "" : lastModify;
	}
	
	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
}
