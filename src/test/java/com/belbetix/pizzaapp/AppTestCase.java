/*
 * Base for Robolectric tests that gives each test a clean state. Before each test, reflection
 * clears the static instance of each service singleton and the cached properties.
 * GcmIntentService's listener list is emptied. BackendStub is then started on the port taken from
 * backend_url and reset. Subclasses preset a restaurant with chooseRestaurant and run the main
 * looper with waitFor until asynchronous work has finished.
 */
package com.belbetix.pizzaapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStub;

import com.belbetix.pizzaapp.domain.Restaurant;
import com.belbetix.pizzaapp.fusion.GcmIntentService;
import com.belbetix.pizzaapp.service.MenuServiceSingleton;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;
import com.belbetix.pizzaapp.service.SettingServiceSingleton;
import com.belbetix.pizzaapp.service.UserServiceSingleton;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test starts with a fresh app against the backend stand-in, started on the port of the
 * backend_url setting, with its data reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void freshApp() throws Exception {
		// Static fields outlive a single test, so a singleton filled in one test would otherwise
		// carry into the next.
		for (Class<?> singleton : new Class<?>[] { MenuServiceSingleton.class, OrderServiceSingleton.class,
				RestaurantServiceSingleton.class, SettingServiceSingleton.class, UserServiceSingleton.class }) {
			setStatic(singleton, "instance", null);
		}
		// Cleared before backend_url is read below, so the properties load afresh.
		setStatic(PropertyService.class, "properties", null);
		((List<?>) getStatic(GcmIntentService.class, "listeners")).clear();
		// backend_url must carry an explicit port, since URI.getPort returns -1 without one.
		BackendStub.start(URI.create(PropertyService.getPropertyAsString("backend_url", RuntimeEnvironment.getApplication())).getPort());
		BackendStub.reset();
	}

	/** Changes a setting of customer.properties for this test, e.g. id for a single restaurant's app. */
	protected static void setProperty(String key, String value) throws Exception {
		((Properties) getStatic(PropertyService.class, "properties")).setProperty(key, value);
	}

	/**
	 * Distance 0. The restaurant is stored in the singleton, so screens built afterwards see it as
	 * chosen.
	 */
	protected static void chooseRestaurant(int id, String name) {
		Restaurant restaurant = new Restaurant(id, name, 0);
		RestaurantServiceSingleton.getInstance(RuntimeEnvironment.getApplication()).setRestaurant(restaurant);
	}

	/** Runs the main looper until the condition holds, while background tasks talk to the stand-in. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The 10-second limit counts from the start of this wait.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs every task already due on the main looper, such as results posted from
			// background threads, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which ends both the loop and the test.
				fail("condition not reached in time");
			}
			// The short sleep gives background threads time to progress between idles.
			Thread.sleep(10);
		}
	}

	private static Object getStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		// getDeclaredField finds only fields declared on that exact class. setAccessible opens
		// private ones.
		field.setAccessible(true);
		return field.get(null);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The target object is null because the field is static.
		field.set(null, value);
	}
}
