/*
 * Submits an order through ConnectionService to the backend stub, with restaurant 1 chosen
 * beforehand. The check is that the request body the stub stored for the returned order id has the
 * order's date in dd.MM.yyyy HH:mm form. The expected text is built from the same Date with that
 * pattern, so it has minute precision and no seconds.
 */
package com.belbetix.pizzaapp.service;

import static org.junit.Assert.assertTrue;

import backend.BackendStub;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The backend calls as the app makes them; those a job test already takes are left to it. */
public class ConnectionServiceTest extends AppTestCase {

	@Test
	public void anOrderIsSentWithItsDateInTheBackendsFormat() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		Order order = new Order();
		order.addItem(new Orderable("Coca Cola", "Lattina 33 cl", 3.5f));
		Date date = new Date(System.currentTimeMillis() + 3600000);
		order.setDate(date);
		User user = new User();
		user.setFirstname("Anna");
		user.setLastname("Rossi");
		user.setPhoneNumber("091 800 12 34");
		user.setLatitude(46.19);
		user.setLongitude(9.02);
		order.setUser(user);

		// The stub keys what it received by the order id that submitOrder returns, which is how
		// the body is found again.
		int id = new ConnectionService(RuntimeEnvironment.getApplication()).submitOrder(order).getOrderId();
		assertTrue(BackendStub.order(id).contains("\"date\":\"" + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date) + "\""));
	}
}
