/*
 * Shows a cancelable help dialog fragment with a custom title bar and a WebView that loads a help
 * page from the backend. A progress bar is hidden when the page finishes loading, and a close icon
 * in the title dismisses the dialog. onCreateDialog installs the title layout before onCreateView
 * runs, and onCreateView relies on that because it looks up the close icon in the dialog window.
 */
package com.belbetix.pizzaapp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.belbetix.pizzaapp.fusion.GcmMessaging;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.RestaurantServiceSingleton;

public class HelpDialog extends SherlockDialogFragment {

	public static HelpDialog newInstance() {
		return new HelpDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(HelpDialog.class.getSimpleName(), "onCreate");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Window features must be requested before the dialog's content is set, so this happens
		// while the dialog is being built.
		dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.help_dialog_title);
		// Clears the platform title container and applies the custom title layout once more.
		setCustomTitleFeatureInt(R.layout.help_dialog_title, dialog);

		return dialog;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(HelpDialog.class.getSimpleName(), "onCreateView");

		View view = inflater.inflate(R.layout.help_dialog, container);
		// Sets cancelability on both the fragment and its dialog; touching outside the dialog also
		// closes it.
		setCancelable(true);
		
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);

		final ProgressBar loading = (ProgressBar) view.findViewById(R.id.help_dialog_loading);
		WebView webView = (WebView) view.findViewById(R.id.help_dialog_webview);
		webView.setWebViewClient(new WebViewClient() {
			
		    public void onPageFinished(WebView view, String url) {
		    	Log.i(HelpDialog.class.getSimpleName(), "Loading finished!");
		        // The callback holds the bar captured above and skips hiding it if the layout has
		        // no such view.
		        if(loading != null) 
		        	loading.setVisibility(View.GONE);
		    }
		    
		});
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Result: backend_url + "v/" + api_version + "/help/mobile/" + id + "?type=android&id=" +
		// registration id. backend_url is joined directly to "v/", so it must end with a slash.
		String url = PropertyService.getPropertyAsString("backend_url", getActivity()) + "v/" + PropertyService.getPropertyAsString("api_version", getActivity()) + "/help/mobile/";
		// In shared mode the path uses 0 in place of the current restaurant's id.
		url += PropertyService.isShared(getActivity()) ? "0" : RestaurantServiceSingleton.getInstance(getActivity()).getRestaurant().getId();
		url += "?type=android&id=" + GcmMessaging.getRegistrationId(getActivity());
		webView.loadUrl(url);
		
		// Looked up in the window rather than the inflated view, because the icon belongs to the
		// custom title layout.
		ImageView close = (ImageView) getDialog().getWindow().findViewById(R.id.help_title_close);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return view;
	}

	/**
	 * Reads the id of the platform's internal title container by reflection. On any exception it
	 * only logs, and the title set earlier stays in place.
	 */
	private void setCustomTitleFeatureInt(int value, Dialog dialog) {
		try {
			// Clear the title container set by Android, then set the custom title feature
			// with the given layout.
			int titleContainerId = (Integer) Class.forName("com.android.internal.R$id").getField("title_container").get(null);
			((ViewGroup) dialog.getWindow().findViewById(titleContainerId)).removeAllViews();
			dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, value);
		} catch (Exception e) {
			Log.e(HelpDialog.class.getSimpleName(), "Custom title failed!");
		}
	}

}
