/*
 * Holds ordering settings: delivery mode, currency, disabled flag, phone, holding and store flags,
 * display labels and a minimum pre-order time. Two getters guard against unset values: labels fall
 * back to an empty Labels, and the pre-order time falls back to StaticData.ORDER_GAP_IN_MINUTES.
 */
package com.belbetix.pizzaapp.domain;

import com.belbetix.pizzaapp.fusion.StaticData;

public class Setting {
	private DeliveryType delivery;
	private String currency;
	private boolean disabled;
	private String phone = "";
	private boolean isHolding = false;
	private boolean isStore = false;
	
	private int minPreOrderTime = StaticData.ORDER_GAP_IN_MINUTES;
	public Setting(DeliveryType delivery, String currency, boolean disabled) {
		super();
		this.delivery = delivery;
		this.currency = currency;
		this.setDisabled(disabled);
	}
	
	//Labels
	private Labels labels;
	public DeliveryType getDeliveryType() {
		return delivery;
	}
	public void setDeliveryType(DeliveryType deliveryType) {
		this.delivery = deliveryType;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public boolean isDisabled() {
		return disabled;
	}
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public boolean isHolding() {
		return isHolding;
	}
	public void setHolding(boolean isHolding) {
		this.isHolding = isHolding;
	}
	/**
	 * Reads the same field as getDeliveryType; both setters also write that one field.
	 */
	public DeliveryType getDelivery() {
		return delivery;
	}
	public void setDelivery(DeliveryType delivery) {
		this.delivery = delivery;
	}
	public boolean isStore() {
		return isStore;
	}
	public void setStore(boolean isStore) {
		this.isStore = isStore;
	}
	public Labels getLabels() {
		// The empty fallback is not stored, so changes made to it are lost and each call without
		// labels returns a new object.
		return labels != null ? labels : new Labels();
	}
	public void setLabels(Labels labels) {
		this.labels = labels;
	}
	@Override
	public String toString() {
		return "Setting [delivery=" + delivery + ", currency=" + currency
				+ ", disabled=" + disabled + ", phone=" + phone
				+ ", isHolding=" + isHolding + ", isStore=" + isStore
				+ ", labels=" + labels + "]";
	}
	public int getMinPreOrderTime()
	{
		// A stored 0 or -5 yields the StaticData default instead.
		return minPreOrderTime > 0 ? minPreOrderTime : StaticData.ORDER_GAP_IN_MINUTES;
	}
	public void setMinPreOrderTime(int minPreOrderTime) {
		this.minPreOrderTime = minPreOrderTime;
	}
}
