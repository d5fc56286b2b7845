package com.belbetix.pizzaapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendStub;

import com.belbetix.pizzaapp.AppTestCase;
import com.belbetix.pizzaapp.domain.Customers;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.Orderable;
import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.domain.SubmitResult;
import com.belbetix.pizzaapp.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The backend calls as the app makes them; those a job test already takes are left to it. */
public class ConnectionServiceTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void restaurantsAreFoundByNameByPostalCodeByPositionAndWithinTheHolding() throws Exception {
		ConnectionService backend = new ConnectionService(app);
		assertEquals("[Pizzeria del Lago]", names(backend.getRestaurants("lago", 0, 0, 0)));
		assertEquals("Pizzeria del Lago", backend.getRestaurants(null, 6900, 0, 0).getCustomers().get(0).getName());
		Restaurant nearest = backend.getRestaurants(null, 0, 46.169, 8.799).getCustomers().get(0);
		assertEquals("Forno Ticino Locarno", nearest.getName());
		assertEquals(0, nearest.getDistance(), 0.1);

		setProperty("id", "10");
		PropertyService.setIsHolding(app, true);
		assertEquals("[Forno Ticino Locarno, Forno Ticino Mendrisio]", names(backend.getRestaurants("", 0, 0, 0)));
	}

	@Test
	public void settingAndMenuAreThoseOfTheChosenRestaurant() throws Exception {
		chooseRestaurant(11, "Forno Ticino Locarno");
		Setting setting = new ConnectionService(app).getSetting();
		assertTrue(setting.isStore());
		assertEquals(DeliveryType.PICKUP, setting.getDelivery());
		assertEquals(20, setting.getMinPreOrderTime());

		Menu menu = new ConnectionService(app).getMenu();
		assertEquals(11, menu.getCustomerId());
		assertEquals(4, menu.getMaxSlices());
		assertEquals(16f, menu.getCategories().get(0).getItems().get(0).getPriceForName("Grande"), 0);
	}

	@Test
	public void anOrderIsSentWithItsDateOrRefusedWithTheBackendsReason() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		Order order = new Order();
		order.addItem(new Orderable("Coca Cola", "Lattina 33 cl", 3.5f));
		Date date = new Date(System.currentTimeMillis() + 3600000);
		order.setDate(date);
		SubmitResult refused = new ConnectionService(app).submitOrder(order);
		assertEquals("Mancano i dati del cliente", refused.getErrors().get(0).getDescription());

		User user = new User();
		user.setFirstname("Anna");
		user.setLastname("Rossi");
		user.setPhoneNumber("091 800 12 34");
		user.setLatitude(46.19);
		user.setLongitude(9.02);
		order.setUser(user);
		int id = new ConnectionService(app).submitOrder(order).getOrderId();
		assertTrue(BackendStub.order(id).contains("\"date\":\"" + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date) + "\""));
	}

	private static String names(Customers customers) {
		return customers.getCustomers().stream().map(Restaurant::getName).collect(Collectors.toList()).toString();
	}
}
