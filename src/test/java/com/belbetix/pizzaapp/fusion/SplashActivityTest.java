/*
 * Checks SplashActivity's launch path. On each launch the splash registers for push, then after
 * its delay it starts the next screen and finishes itself. The next screen is the restaurant
 * selector with no restaurant stored, or the main screen once one is chosen. The tests advance the
 * main looper by 2500 ms to get past that delay. With a restaurant stored, the splash also posts
 * the stored registration token, which the backend stub then lists among that restaurant's
 * devices.
 */
package com.belbetix.pizzaapp.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendStub;

import com.belbetix.pizzaapp.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTestCase {

	@Test
	public void firstLaunchRegistersForPushAndOpensTheRestaurantSelector() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Registration ends asynchronously; the test waits for the stored id before moving time
		// forward.
		waitFor(() -> !GcmMessaging.getRegistrationId(splash).isEmpty());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(RestaurantSelectorActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aRotationWithinTheDelayFinishesTheSplashShownThen() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// recreate stands in for a rotation; the instance created by it must still be finishing
		// once the delay has passed.
		controller.recreate();
		waitFor(() -> !GcmMessaging.getRegistrationId(controller.get()).isEmpty());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void launchWithAChosenRestaurantPostsTheStoredTokenAndOpensTheMainScreen() throws Exception {
		chooseRestaurant(1, "Pizzeria Castello");
		// Registering first stores a token. Resetting the stub afterwards empties the device list,
		// so a token found there later was posted by the splash itself.
		GcmMessaging.register(RuntimeEnvironment.getApplication(), StaticData.GCM_SENDER);
		waitFor(() -> BackendStub.devices(1).size() == 1);
		String token = GcmMessaging.getRegistrationId(RuntimeEnvironment.getApplication());
		BackendStub.reset();

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> BackendStub.devices(1).contains(token));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(PizzaAppContentActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
