/*
 * Loads the info page of the restaurant held by RestaurantServiceSingleton into a WebView. The
 * progress bar hides once the page has finished.
 */
package com.belbetix.pizzaapp.fusion;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;

/**
 * Shows the backend's info page of the current restaurant.
 */
public class InfoActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		final ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
		WebView webView = (WebView) findViewById(R.id.info_webview);
		// With a WebViewClient set, links also open inside this WebView rather than in a separate
		// browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
			}
		});
		// The parts are joined without added separators, so the slashes must come from the values
		// themselves, such as a backend_url ending in "/". A restaurant must already be chosen, or
		// getRestaurant yields null here.
		webView.loadUrl(PropertyService.getPropertyAsString("backend_url", this) + "v/"
				+ PropertyService.getPropertyAsString("api_version", this) + StaticData.INFO_URL
				+ RestaurantServiceSingleton.getInstance(this).getRestaurant().getId());
	}
}
