/*
 * Holds four texts that relabel parts of the menu: the custom item's category, title and
 * description, and the menu title. Each starts as an empty string, so a getter returns "" rather
 * than null unless a setter was handed null.
 */
package com.belbetix.pizzaapp.domain;

/**
 * labels are used to customize some part of the menu like a category, description, title!
 */

public class MenuCustomLabels
{
	
	private String customItemCategory = "";
	private String customItemTitle = "";
	private String customItemDescription = "";
	private String menuTitle = "";
	
	public MenuCustomLabels()
	{
	}

	public String getCustomItemCategory()
	{
		return customItemCategory;
	}
	
	public void setCustomItemCategory(String customItemCategory)
	{
		this.customItemCategory = customItemCategory;
	}
	
	public String getCustomItemTitle()
	{
		return customItemTitle;
	}
	
	public void setCustomItemTitle(String customItemTitle)
	{
		this.customItemTitle = customItemTitle;
	}
	
	public String getCustomItemDescription()
	{
		return customItemDescription;
	}
	
	public void setCustomItemDescription(String customItemDescription)
	{
		this.customItemDescription = customItemDescription;
	}

	public String getMenuTitle()
	{
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle)
	{
		this.menuTitle = menuTitle;
	}
	
}
