/*
 * Checks that the push registration id stored by GcmMessaging is tied to the app's version code.
 * Once a registration has stored an id, raising the package's versionCode in the shadow package
 * manager makes getRegistrationId return an empty string.
 */
package com.belbetix.pizzaapp.fusion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.belbetix.pizzaapp.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GcmMessagingTest extends AppTestCase {

	@Test
	public void theStoredIdHoldsOnlyForTheAppVersionThatGotIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GcmMessaging.register(app, StaticData.GCM_SENDER);
		waitFor(() -> !GcmMessaging.getRegistrationId(app).isEmpty());

		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode++;
		assertEquals("", GcmMessaging.getRegistrationId(app));
	}
}
