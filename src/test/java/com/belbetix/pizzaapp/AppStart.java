/*
 * Runs the app start as one Robolectric test. SplashActivity is built through its lifecycle. The
 * main looper clock is advanced so the splash can start its successor. That activity is then built
 * from the captured Intent. The visible texts and WebView URLs of its view tree, and of any
 * showing dialog, are printed.
 */
package com.belbetix.pizzaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belbetix.pizzaapp.fusion.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite): launches the manifest's launcher as a
 * user would, waits out the splash and prints the screen that opened and what it shows.
 */
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName());
		// Advances the looper clock by 2.5 s, so delayed work the splash posted within that time
		// runs. The splash must have started an activity by then, or next is null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Robolectric only records started activities and does not launch them, so the next screen
		// is built here from the recorded Intent.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		long end = System.currentTimeMillis() + 3000;
		// Spins the main looper for 3 s through waitFor, letting background work against
		// BackendStub fill the screen. The condition becomes true only by elapsed time, well under
		// waitFor's 10 s limit.
		waitFor(() -> System.currentTimeMillis() > end);
		System.out.println("Opened " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView(), "  ");
		// The latest dialog may already be dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	private static void print(View view, String indent) {
		// isShown is false when the view or any ancestor is not visible, so hidden subtrees print
		// nothing.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped. Children keep the same indent, so the output is a flat list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof WebView) {
			System.out.println(indent + "WebView: " + ((WebView) view).getUrl());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
