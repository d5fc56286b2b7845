package com.belbetix.pizzaapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.RadioButton;

import com.belbetix.pizzaapp.fusion.R;

/**
 * The app's simple dialogs.
 */
public class DialogHelper {

	/**
	 * A dialog with the title, the message and one button that closes it; the caller shows it.
	 */
	public static Dialog getErrorDialog(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.errordialog_ok, null).create();
	}

	public static Dialog getPromotionDialog(Context context, String title, String message) {
		return getErrorDialog(context, title, message);
	}

	/**
	 * Asks to turn on location: yes opens the location settings. The radio is unchecked either way,
	 * so that checking it again starts a new search.
	 */
	public static void checkGpsLocationSettings(LocationManager locationManager, final Activity activity, final RadioButton radio) {
		new AlertDialog.Builder(activity).setTitle(R.string.gps_disabled_title).setMessage(R.string.gps_disabled_message)
				.setCancelable(false)
				.setPositiveButton(R.string.gps_disabled_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
						radio.setChecked(false);
					}
				}).setNegativeButton(R.string.gps_disabled_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						radio.setChecked(false);
					}
				}).show();
	}
}
