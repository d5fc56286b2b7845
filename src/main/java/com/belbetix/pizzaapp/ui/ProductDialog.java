/*
 * Dialog fragment that shows one menu item's name, HTML long description and large image, with an
 * add icon in a custom title bar. newInstance stores the item and its group and child list
 * positions in the arguments; onCreate reads them back, onCreateDialog installs the custom title,
 * and onCreateView fills title and body and wires the add icon. Tapping add dismisses the dialog
 * and passes the two positions to the target fragment, which must have been set by the caller
 * before that tap.
 */
package com.belbetix.pizzaapp.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.belbetix.pizzaapp.domain.MenuItem;
import com.belbetix.pizzaapp.fusion.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import org.apache.commons.lang3.StringUtils;

public class ProductDialog extends SherlockDialogFragment {
	private MenuItem item = null;
	private int childPosition;
	private int groupPosition;

	public static ProductDialog newInstance(MenuItem item, int groupPosition, int childPosition) {
		ProductDialog f = new ProductDialog();

		// Pass the item and its position as arguments.
		Bundle args = new Bundle();
		// The item goes into the bundle as a Serializable, so arguments carry it across
		// recreation.
		args.putSerializable("item", item);
		args.putInt("groupPosition", groupPosition);
		args.putInt("childPosition", childPosition);

		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(ProductDialog.class.getSimpleName(), "onCreate");
		Bundle bundle = getArguments();
		// Fields are restored from the arguments, so a recreated dialog shows the same item and
		// positions.
		this.item = (MenuItem) bundle.getSerializable("item");
		this.childPosition = bundle.getInt("childPosition");
		this.groupPosition = bundle.getInt("groupPosition");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The window feature has to be requested before any content is set, which is why it
		// happens here rather than in onCreateView.
		dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.product_dialog_title);
		// Empties the framework title container and sets the custom title again; on failure only a
		// log entry is written and the title from the line above remains.
		setCustomTitleFeatureInt(R.layout.product_dialog_title, dialog);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Log.d(ProductDialog.class.getSimpleName(), "onCreateView");
		View view = inflater.inflate(R.layout.product_dialog, container);
		this.setCancelable(true);
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		// With no item the dialog body is shown without a title, description, image or add
		// handler.
		if (item == null) {
			Log.e(ProductDialog.class.getSimpleName(), "Item not available!");
		} else {
			TextView title = (TextView) getDialog().getWindow().findViewById(R.id.dialog_title);
			title.setText(item.getName());
			WebView webView = (WebView) view.findViewById(R.id.product_dialog_webview);
			if (StringUtils.isNotEmpty(item.getLongDescription())) {
				Log.d(ProductDialog.class.getSimpleName(), "Display long description: " + item.getLongDescription());
				// Transparent so the dialog background shows behind the HTML text.
				webView.setBackgroundColor(0x00000000);
				// Loaded as it is: loadData would read '%' and '#' in the text as URL syntax.
				webView.loadDataWithBaseURL(null, item.getLongDescription(), "text/html", "UTF-8", null);
			} else {
				Log.d(ProductDialog.class.getSimpleName(), "Hiding long description");
				webView.setVisibility(View.GONE);
			}
			
			final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.product_dialog_loading);
			final ImageView productImg = (ImageView) view.findViewById(R.id.product_dialog_img);

			// The spinner is hidden once loading ends in any way; the image is left visible only
			// when loading completes, and ends hidden after a failure or cancel.
			ImageLoader.getInstance().displayImage(item.getImageBig(), productImg, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					spinner.setVisibility(View.GONE);
					
					productImg.setVisibility(View.VISIBLE);
					productImg.setVisibility(View.GONE);

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);

					productImg.setVisibility(View.VISIBLE);

				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					spinner.setVisibility(View.GONE);

					productImg.setVisibility(View.VISIBLE);
					productImg.setVisibility(View.GONE);
				}
			});
			ImageView add = (ImageView) getDialog().getWindow().findViewById(R.id.dialog_title_add);
			add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ProductDialog.this.dismiss();
					Log.d(ProductDialog.class.getSimpleName(), "Asking add for group " + groupPosition + " child " + childPosition);
					// Group and child positions are sent as request and result codes together with
					// the activity's intent, so the target can tell which item to add.
					getTargetFragment().onActivityResult(groupPosition, childPosition, getActivity().getIntent());
				}

			});
		}

		return view;
	}

	private void setCustomTitleFeatureInt(int value, Dialog dialog) {
		try {
			// Looks up the framework's internal title_container id by reflection; any exception,
			// such as a missing field, falls into the catch below.
			int titleContainerId = (Integer) Class.forName("com.android.internal.R$id").getField("title_container").get(null);
			ViewGroup parent = (ViewGroup) dialog.getWindow().findViewById(titleContainerId);
			parent.removeAllViews();

			dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, value);
		} catch (Exception e) {
			Log.e(ProductDialog.class.getSimpleName(), "Custom title failed!");
		}
	}
}
