/*
 * Models one order: its items, delivery mode, remarks, user, date and status. The constructor
 * starts with an empty item list, home delivery and an UNKNOWN status update carrying an Italian
 * message, so a new order can be shown before any status is known. Items are added one at a time
 * and priced by summing them, and the reported status comes from the last update when one is
 * present.
 */
package com.belbetix.pizzaapp.domain;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Order implements Cloneable
{
	private Date date;

	private int id;
	private String remarks = "";
	private boolean IsShared = false;
	private ArrayList<Orderable> items = null;
	private OrderUpdate lastUpdate;
	private OrderStatus orderStatus;
	private DeliveryType delivery;
	private User user;

	public Order()
	{
		this.items = new ArrayList<Orderable>();
		this.delivery = DeliveryType.HOME_DELIVERY;
		lastUpdate = new OrderUpdate();
		lastUpdate.setMessage("Lo stato del suo ordine \u00e8 sconosciuto");
		lastUpdate.setStatus(OrderStatus.UNKNOWN);
		orderStatus = OrderStatus.UNKNOWN;
	}

	public int getId() { return id; }
	public void setId(int orderId) { id = orderId; }

	public void addItem(Orderable orderable)
	{
		items.add(orderable);
	}

	public DeliveryType getDelivery() { return delivery; }
	public void setDelivery(DeliveryType type) {
		this.delivery = type;
	}
	public OrderUpdate getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(OrderUpdate lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public ArrayList<Orderable> getItemList()
	{
		return items;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	/**
	 * The time of the date as HH:mm, or "" without a date (store-mode orders have none).
	 */
	public String getFormattedDate() {
		// Formats with the default time zone and locale; an evening time of 7:05 shows as "19:05".
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		return date == null ? "" : df.format(date);
	}

	public void setOrderStatus(OrderStatus orderStatus)
	{
		this.orderStatus = orderStatus;
	}
	
	public OrderStatus getOrderStatus()
	{
		// The status held in lastUpdate wins; the orderStatus field is returned only after
		// lastUpdate has been set to null.
		return this.lastUpdate  == null ? this.orderStatus : lastUpdate.getStatus();
	}

	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("Order ID: ").append(getId());
		ret.append(" Delivery time: ").append(getFormattedDate());
		ret.append(" Order status: ").append(orderStatus.toString());
		ret.append(" Delivery type: ").append(delivery.toString());
		for (Orderable orderable : items) {
			ret.append(String.format(" Item %s (%s) \n",orderable.getName(), orderable.getDescription()));
		}
        return ret.toString();
    }
	
	public float getTotalCost()
	{
		// Float sum of item prices: items at 6.5 and 8.0 give 14.5, and no items give 0.
		float total = 0;
		for (Orderable o : items) {
			total += o.getPrice();
		}

		return total;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	public void setIsShared(boolean b)
	{
		this.IsShared = b;	}


	@Override
	public Order clone() throws CloneNotSupportedException {
		Order order = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the item list, user and
			// update objects with the original.
			order = (Order) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return order;
	}
}
