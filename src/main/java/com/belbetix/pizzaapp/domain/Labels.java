/*
 * Holds optional texts for a search disclaimer, a cannot-add-to-order notice, and order and
 * order-item customization labels. Each field starts as an empty string, so a fresh instance
 * reports no labels, and hasLabels lets callers check whether any text is worth showing.
 */
package com.belbetix.pizzaapp.domain;

import org.apache.commons.lang3.StringUtils;

public class Labels
{
	private String searchDisclaimer = "";
	private String cantAddToOrder = "";

	private String orderCustomizationLabel = "";
	private String orderItemCustomizationLabel = "";

	public String getSearchDisclaimer()
	{
		return searchDisclaimer;
	}
	public void setSearchDisclaimer(String searchDisclaimer)
	{
		this.searchDisclaimer = searchDisclaimer;
	}
	public String getCantAddToOrder()
	{
		return cantAddToOrder;
	}
	
	public void setCantAddToOrder(String cantAddToOrder)
	{
		this.cantAddToOrder = cantAddToOrder;
	}
	/**
	 * True when at least one of the four strings is non-null, non-empty and not only whitespace;
	 * with three set to "" and one to "  " it returns false.
	 */
	public boolean hasLabels() {
		return StringUtils.isNotBlank(searchDisclaimer) || 
				StringUtils.isNotBlank(cantAddToOrder) || 
				StringUtils.isNotBlank(orderCustomizationLabel) ||
				StringUtils.isNotBlank(orderItemCustomizationLabel);
	}

	@Override
	public String toString()
	{
		return "Labels{" +
				"searchDisclaimer='" + searchDisclaimer + '\'' +
				", cantAddToOrder='" + cantAddToOrder + '\'' +
				'}';
	}

	public String getOrderCustomizationLabel()
	{
		return orderCustomizationLabel;
	}

	public void setOrderCustomizationLabel(String orderCustomizationLabel)
	{
		this.orderCustomizationLabel = orderCustomizationLabel;
	}

	public String getOrderItemCustomizationLabel()
	{
		return orderItemCustomizationLabel;
	}

	public void setOrderItemCustomizationLabel(String orderItemCustomizationLabel)
	{
		this.orderItemCustomizationLabel = orderItemCustomizationLabel;
	}
	
}
