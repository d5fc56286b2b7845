/*
 * Collects the customer's contact details for the current order, can attach a GPS fix for
 * delivery, and posts the order to the server. onCreate gets the services and the stored user, and
 * onStart binds the form, refills it from storage and shows the location choice only for orders
 * that are not pickups. Choosing the coordinates radio button starts location updates behind a
 * cancelable progress dialog. validateNewLocation accepts the first fix within the accuracy limit;
 * a cancel or the timeout stops updates and checks the address button, whose listener clears the
 * coordinates. Submitting saves the form into the user, needs a push registration token, and runs
 * PostOrderTask, which on success marks the order submitted and moves to the order status tab.
 */
package com.belbetix.pizzaapp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.belbetix.pizzaapp.domain.DeliveryType;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderStatus;
import com.belbetix.pizzaapp.domain.SubmitResult;
import com.belbetix.pizzaapp.domain.User;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.fusion.GcmMessaging;
import com.belbetix.pizzaapp.fusion.PizzaAppContentActivity;
import com.belbetix.pizzaapp.fusion.R;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.belbetix.pizzaapp.service.ConnectionService;
import com.belbetix.pizzaapp.service.OrderService;
import com.belbetix.pizzaapp.service.OrderServiceSingleton;
import com.belbetix.pizzaapp.service.PropertyService;
import com.belbetix.pizzaapp.service.UserService;
import com.belbetix.pizzaapp.service.UserServiceSingleton;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class UserInfoFragment extends SherlockFragment implements View.OnClickListener, LocationListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * The form fields are looked up again on every onStart, because a retained fragment outlives
     * its views and older references would point at a discarded layout.
     */
    EditText address;
    EditText cap;
    EditText city;
    EditText firstname;
    /**
     * Created each time GPS is chosen. Location callbacks are registered only after it exists, so
     * validateNewLocation and onLocationChanged can dismiss it or update its message.
     */
    private ProgressDialog gpsRetrieveCoords;
    EditText lastname;
    private LocationManager locationManager;
    private RadioGroup locationRadioGroup;
    private OrderService orderService;
    EditText phone;
    private RadioButton rbMyAddress;
    /**
     * In-memory copy of the stored user. Form text goes in through saveUserData and coordinates
     * through validateNewLocation, and it is written back to the user service on submit and after
     * a successful post.
     */
    private User user = null;
    private UserService userService = null;
    /**
     * The accepted fix, or null when none has been accepted or the address button cleared it. The
     * timeout and the cancel listener use null to decide whether to fall back to the address
     * button.
     */
    private Location validGPSLocation = null;

    public UserInfoFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        firstname = (EditText) getView().findViewById(R.id.order_userdata_firstname);
        lastname = (EditText) getView().findViewById(R.id.order_userdata_lastname);
        address = (EditText) getView().findViewById(R.id.order_userdata_streetaddress);
        phone = (EditText) getView().findViewById(R.id.order_userdata_phone);
        cap = (EditText) getView().findViewById(R.id.order_userdata_cap);
        city = (EditText) getView().findViewById(R.id.order_userdata_city);

        // Each start reloads the stored user over the in-memory one. With no stored user, an empty
        // one is created so later setters never see null. An accepted fix is put back below.
        user = userService.getUser();
        if (user != null) {
            firstname.setText(user.getFirstname());
            lastname.setText(user.getLastname());
            address.setText(user.getStreetAddress());
            phone.setText(user.getPhoneNumber());
            cap.setText(String.valueOf(user.getCap()));
            city.setText(user.getCity());
        } else {
            user = new User();
        }
        // A fix taken on this screen stays with the user while "my position" is chosen.
        if (validGPSLocation != null) {
            user.setLatitude(validGPSLocation.getLatitude());
            user.setLongitude(validGPSLocation.getLongitude());
        }
        firstname.setFocusable(true);
        firstname.requestFocus();
        TextView deliveryTypeText = (TextView) getView().findViewById(R.id.order_userdata_deliverytype_text);
        locationRadioGroup = (RadioGroup) getView().findViewById(R.id.order_userdata_rb_group);

        Order order = orderService.getCurrentOrder();

        // For pickup the location radio group is hidden and gets no listener, so GPS can't be
        // started; only delivery orders offer the choice.
        if (order.getDelivery() == DeliveryType.PICKUP) {
            deliveryTypeText.setText(getString(R.string.order_userdata_disclamier));
            deliveryTypeText.setTypeface(null, Typeface.BOLD);
            locationRadioGroup.setVisibility(View.GONE);
        } else {
            deliveryTypeText.setText(getString(R.string.order_userdata_delivery_at));
            deliveryTypeText.setTypeface(null, Typeface.NORMAL);
            locationRadioGroup.setOnCheckedChangeListener(this);
            locationRadioGroup.setVisibility(View.VISIBLE);
        }

        rbMyAddress = (RadioButton) getView().findViewById(R.id.order_userdata_rb_myaddress);
        // The timeout, the dialog cancel and both buttons of the GPS-off dialog fall back by
        // checking this button, so this listener is the one place where their coordinates get
        // cleared.
        rbMyAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Invalidate location data if this checkbox is selected
                if (isChecked) {
                    Log.d(UserInfoFragment.class.getSimpleName(), "Removed coordinates infos");
                    user.setLongitude(0.0);
                    user.setLatitude(0.0);
                    validGPSLocation = null;
                }
            }
        });

        Button submitOrder = (Button) getView().findViewById(R.id.order_userdata_submit);
        submitOrder.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(UserInfoFragment.class.getSimpleName(), "onCreateView called");
        return inflater.inflate(R.layout.order_userdata, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(UserInfoFragment.class.getSimpleName(), "onResume called");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps user, validGPSLocation and the services across configuration
        // changes; onStart then rebinds the new views to that state.
        setRetainInstance(true);
        orderService = OrderServiceSingleton.getInstance(getActivity());
        Log.i(UserInfoFragment.class.getSimpleName(), "onCreate called");
        userService = UserServiceSingleton.getInstance(getActivity());
        // Loaded here as well as in onStart, so user is set before the first view is bound.
        user = userService.getUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A GPS fetch still running ends with the screen. Its timeout then finds no dialog up.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (gpsRetrieveCoords != null) {
            gpsRetrieveCoords.dismiss();
        }
    }

    public void onLocationRadioButtonClicked(View v) {
        // TODO: onLocationRadioButtonClicked method not yet implemented
    }

    /**
     * Called for both the cached last-known location and every live update. A null location or a
     * fix that is too inaccurate changes nothing, so updates keep coming until a good fix, a
     * cancel or the timeout.
     */
    public void validateNewLocation(Location location) {
        if (location != null) {
            // A fix is accepted only when its reported accuracy is 30 m or better, the limit the
            // timeout message shows too. For example, accuracy 12.5 is accepted and the toast ends
            // in " (12.50 m)", while 30.01 is only logged.
            if (location.getAccuracy() <= StaticData.GPS_MIN_ACCURACY_NEEDED_METERS) {
                Log.i(UserInfoFragment.class.getSimpleName(), "Good location found!");
                Log.i(UserInfoFragment.class.getSimpleName(), location.toString());
                Toast.makeText(
                        getActivity(),
                        getString(R.string.order_userdata_gps_location_fetched)
                                + String.format(" (%.2f ", location.getAccuracy()) + getString(R.string.unit_meters)
                                + ")", Toast.LENGTH_SHORT).show();
                // Dismissing the dialog here makes the pending timeout do nothing, since it acts
                // only while the dialog is still showing.
                gpsRetrieveCoords.dismiss();
                // Updates stop after the first accepted fix, so a later, poorer fix can't replace
                // it.
                locationManager.removeUpdates(this);
                validGPSLocation = location;
                user.setLatitude(validGPSLocation.getLatitude());
                user.setLongitude(validGPSLocation.getLongitude());
            } else {
                Log.w(UserInfoFragment.class.getSimpleName(), "Bad location found");
                Log.w(UserInfoFragment.class.getSimpleName(), location.toString());
            }
        }
    }

    /**
     * Runs once on the main thread after the delay. It acts only if the dialog is still up and no
     * fix was accepted: it shows an error that states the accuracy limit, stops updates and
     * reverts to the address button.
     */
    public void timerDelayRemoveDialog(long timeInMilliseconds, final Dialog d) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (d.isShowing() && validGPSLocation == null) {
                    d.dismiss();
                    DialogHelper.getErrorDialog(
                            getActivity(),
                            getString(R.string.order_userdata_unabletofetchaccuratelocation_title),
                            String.format("%s %.0f %s",
                                    getString(R.string.order_userdata_unabletofetchaccuratelocation),
                                    StaticData.GPS_MIN_ACCURACY_NEEDED_METERS, getString(R.string.unit_meters))).show();
                    locationManager.removeUpdates(UserInfoFragment.this);
                    Log.e(UserInfoFragment.class.getSimpleName(), "Fetching time expired");
                    rbMyAddress.setChecked(true);
                }
            }
        }, timeInMilliseconds);
    }

    /**
     * Returns true only when Integer.parseInt accepts the whole string: "20121" and "-5" give
     * true, while "", "2,5", "12a" and null give false, because every exception is swallowed.
     */
    public boolean isInteger(String input) {
        boolean isInt = false;
        try {
            Integer.parseInt(input);
            isInt = true;
        } catch (Exception e) {
            // Ignored
        }
        return isInt;
    }

    @Override
    public void onClick(View v) {
        Log.i(UserInfoFragment.class.getSimpleName(), "Submitting order");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Any view in the window can supply the token; phone is used to close the keyboard before
        // dialogs appear.
        imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);

        // The form data is stored first, so the posted user carries it, even when the order is
        // not posted.
        saveUserData();
        Order order = orderService.getCurrentOrder();
        // The push registration id goes with the user, so the server can send status updates for
        // this order.
        String token = GcmMessaging.getRegistrationId(getActivity());
        if (StringUtils.isNotBlank(token)) {
            user.setToken(token);
            order.setUser(user);
            new PostOrderTask().execute(order);
        } else {
            GcmMessaging.register(getActivity(), "YOUR_GCM_SENDER_ID");
            DialogHelper.getErrorDialog(getActivity(), getString(R.string.order_userdata_c2dm_error_title),
                    getString(R.string.order_userdata_c2dm_error_message)).show();
        }
    }

    /**
     * Posts one order off the main thread and handles the server's answer on the main thread.
     */
    private class PostOrderTask extends AsyncTask<Order, Void, SubmitResult> {

        private ProgressDialog submitProgress;
        private Order currentOrder;
        private Exception e = null;

        @Override
        protected void onPreExecute() {
            // When offline, cancel(true) means AsyncTask calls onCancelled instead of
            // onPostExecute, so the progress dialog, which is never created on this path, is never
            // dismissed.
            if (!ConnectionService.isOnline(getActivity())) {
                DialogHelper.getErrorDialog(getActivity(),
                        getString(R.string.errordialog_connectivity_error_title),
                        getString(R.string.errordialog_connectivity_error_message)).show();
                cancel(true);
            } else {
                this.submitProgress = ProgressDialog.show(getActivity(),
                        getString(R.string.order_userdata_submitorder_title),
                        getString(R.string.order_userdata_submitorder_message), true);
            }
        }

        @Override
        protected SubmitResult doInBackground(Order... params) {
            this.currentOrder = params[0];
            // sr stays null when any exception is thrown; the exception is kept in e, and
            // onPostExecute treats null as a failed submission.
            SubmitResult sr = null;
            try {
                sr = new ConnectionService(getActivity()).submitOrder(currentOrder);
            } catch (NetworkConnectionException e) {
                this.e = e;
            } catch (ParserGenericException e) {
                this.e = e;
            } catch (Exception e) {
                this.e = e;
            }
            return sr;
        }

        @Override
        protected void onPostExecute(SubmitResult submitResult) {
            // submitProgress is non-null here, because onPostExecute runs only when the task was
            // not cancelled, which is the branch in onPreExecute that shows it.
            submitProgress.dismiss();
            if (submitResult != null) {
                // Success needs both a null error list and a positive id. An empty error list with
                // id 42 counts as a failure and shows the generic message, as does a null list
                // with id 0.
                if (submitResult.getErrors() == null && submitResult.getOrderId() > 0) {
                    Log.i(UserInfoFragment.class.getSimpleName(), "POST request success!");
                    currentOrder.setOrderStatus(OrderStatus.SUBMITTED);
                    // The order's last-update holder is changed in place and set to the current
                    // time.
                    currentOrder.getLastUpdate().setLastUpdate(Calendar.getInstance().getTime());
                    currentOrder.setId(submitResult.getOrderId());
                    Log.i(UserInfoFragment.class.getSimpleName(), "Received correct response from server with id: "
                            + currentOrder.getId());
                    orderService.setSubmittedOrder(currentOrder);
                    // Coordinates are zeroed before the user is stored, so the saved profile keeps
                    // no position for the next order.
                    user.setLongitude(0);
                    user.setLatitude(0);
                    userService.setUser(user);
                    // Only when this property is set is the current order deleted and the tab
                    // badge reset to 0; otherwise the current order stays as it is.
                    if (PropertyService.isShared(getActivity())) {
                        orderService.deleteCurrentOrder();
                        ((PizzaAppContentActivity) getActivity()).updateOrderTabQuantity(0);
                    }
                    // Pop fragment from backstack if exists
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm.getBackStackEntryCount() > 0) {
                        Log.i(UserInfoFragment.class.getSimpleName(), "Popping fragment from stack");
                        // Only the entry at index 0, the oldest on the stack, is checked by name;
                        // when it matches, popBackStack removes the most recent transaction.
                        FragmentManager.BackStackEntry bse = fm.getBackStackEntryAt(0);
                        if ("userinfo_stack_name".equals(bse.getName())) {
                            Log.i(UserInfoFragment.class.getSimpleName(), "Userinfo fragment alive");
                            fm.popBackStack();
                        }
                    }
                    ((PizzaAppContentActivity) getActivity()).switchTab(StaticData.ORDER_STATUS_TAB_ID);
                } else {
                    String description = getString(R.string.order_error_submit_failed_single_message);
                    // The first server error's description is shown; a null or empty list falls
                    // back to the generic message.
                    if (submitResult.getErrors() != null && !submitResult.getErrors().isEmpty()) {
                        description = submitResult.getErrors().get(0).getDescription();
                    }
                    DialogHelper.getErrorDialog(getActivity(),
                            getString(R.string.order_error_submit_failed_title),
                            description).show();
                }
            } else {
                // Empty server answer
                DialogHelper.getErrorDialog(getActivity(),
                        getString(R.string.order_error_submit_failed_title),
                        getString(R.string.order_error_submit_failed_single_message)).show();
            }
        }
    }

    /**
     * Copies the trimmed form text into user, creating it if absent. Cap is set last, so if a
     * NumberFormatException is thrown the fields set before it are kept; the finally block stores
     * the user even then, and on any other exception too before it propagates.
     */
    private void saveUserData() {
        try {
            if (user == null) {
                user = new User();
            }
            user.setFirstname(firstname.getText().toString().trim());
            user.setLastname(lastname.getText().toString().trim());
            user.setStreetAddress(address.getText().toString().trim());
            user.setCity(city.getText().toString().trim());
            user.setPhoneNumber(phone.getText().toString().trim());
            // The token is refreshed from the registration store on every save, so a blank token
            // is stored as well when there is none yet.
            user.setToken(GcmMessaging.getRegistrationId(getActivity()));
            user.setCap(cap.getText().toString().trim());
        } catch (NumberFormatException e) {
        } finally {
            userService.setUser(user);
        }
        Log.d(UserInfoFragment.class.getSimpleName(), user.toString());
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is checked before the message is updated, so an accepted fix has already
        // dismissed the dialog when its message is set.
        validateNewLocation(location);
        // The message shows the raw float accuracy of the latest fix, such as "48.0", followed by
        // the unit.
        gpsRetrieveCoords.setMessage("Precisione della tua posizione: " + location.getAccuracy() + " "
                + getString(R.string.unit_meters));
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(UserInfoFragment.class.getSimpleName(), "onProviderDisabled");

    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(UserInfoFragment.class.getSimpleName(), "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(UserInfoFragment.class.getSimpleName(), "onStatusChanged");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button is looked up by id inside the group; only the coordinates button
        // starts GPS, and choosing the address button is merely logged here.
        RadioButton rb = (RadioButton) locationRadioGroup.findViewById(checkedId);
        Log.i(UserInfoFragment.class.getSimpleName(), "Selected delivery address: " + rb.getText());
        Log.i(UserInfoFragment.class.getSimpleName(), "Selected RB id: " + rb.getId() + " - GPS id: "
                + R.id.order_userdata_rb_mycoords);

        if (rb.getId() == R.id.order_userdata_rb_mycoords) {
            this.locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // Only the GPS provider is checked, since live updates are requested from GPS alone.
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // If GPS is off, ask the user to enable it in the settings
            if (!enabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.order_userdata_gpsnotactive_title));
                // The dialog can't be dismissed without a choice. Both answers check the address
                // button, so after enabling GPS in settings the user has to pick the coordinates
                // option again.
                builder.setMessage(getString(R.string.order_userdata_gpsnotactive_message)).setCancelable(false)
                        .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Log.i(UserInfoFragment.class.getSimpleName(), "Starting GPS settings intent");
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                rbMyAddress.setChecked(true);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Log.i(UserInfoFragment.class.getSimpleName(), "GPS not enabled, disable radio");
                                rbMyAddress.setChecked(true);
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            } else {
                // In case GPS is enabled, show progress dialog and start
                // fetching location
                this.gpsRetrieveCoords = ProgressDialog.show(getActivity(), "GPS",
                        getString(R.string.gps_fetching_position_message), true);
                // Cancelling with back fires the cancel listener set below, which stops updates
                // and reverts the choice when no fix was accepted.
                gpsRetrieveCoords.setCancelable(true);

                // Choose the best provider
                Criteria hdCrit = new Criteria();
                hdCrit.setAccuracy(Criteria.ACCURACY_COARSE);
                // The best enabled provider for coarse accuracy is used only to read a cached
                // location, which may come from a provider other than GPS.
                String mlocProvider = locationManager.getBestProvider(hdCrit, true);

                // Live updates come only from GPS, at least 1000 ms and 1 m apart, and are
                // delivered to onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);

                Location currentLocation = locationManager.getLastKnownLocation(mlocProvider);

                // A cached fix that meets the accuracy limit is accepted at once: it dismisses the
                // dialog and stops updates before the timeout is even scheduled.
                validateNewLocation(currentLocation);

                if (currentLocation != null) {
                    Log.i(UserInfoFragment.class.getSimpleName(), "Current location: " + "fetched coords: " + currentLocation.getLatitude()
                            + " long: " + currentLocation.getLongitude() + " (accuracy: " + currentLocation.getAccuracy()
                            + " meters)");
                }

                this.gpsRetrieveCoords.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        UserInfoFragment.this.gpsRetrieveCoords.dismiss();
                        Log.e("onCancel", "onCancel called");
                        locationManager.removeUpdates(UserInfoFragment.this);
                        // A cancel after a fix was accepted keeps that fix and the coordinates
                        // button stays selected; only a cancel with no fix falls back to the
                        // address button.
                        if (validGPSLocation == null) {
                            Log.i(UserInfoFragment.class.getSimpleName(),
                                    "Valid location not found, removing checkbox selection");
                            rbMyAddress.setChecked(true);
                        }
                    }
                });

                // Scheduled last, after the cancel listener, with the same dialog; if a fix was
                // already accepted the dialog is no longer showing and the timeout does nothing.
                timerDelayRemoveDialog(StaticData.MAX_FETCH_LOCATION_MS_TIME, gpsRetrieveCoords);
            }
        }
    }

}
