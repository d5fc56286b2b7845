package com.belbetix.pizzaapp.domain;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The status of a submitted order as the restaurant last set it; a reschedule carries the new time.
 */
public class OrderUpdate {
	private String message;
	private OrderStatus status;
	private Date lastUpdate;
	private Date rescheduledValue;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public OrderStatus getStatus() {
		return status;
	}

	public void setStatus(OrderStatus status) {
		this.status = status;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getRescheduledValueTimeOfDay() {
		return new SimpleDateFormat("HH:mm").format(rescheduledValue);
	}

	@Override
	public String toString() {
		return "OrderUpdate [message=" + message + ", status=" + status + ", lastUpdate=" + lastUpdate + ", rescheduledValue=" + rescheduledValue + "]";
	}
}
