/*
 * Performs the HTTP exchanges with the backend: restaurant search, settings, menu download, device
 * registration, order submission, order status polling and accepting or rejecting a reschedule.
 * Each request method builds its URL from the backend_url and api_version properties, mostly
 * ending in the current restaurant id or an explicit order id. It sends the request through a new
 * DefaultHttpClient, reads the body with getResponseBody and maps the JSON with the shared gson
 * instance. In most methods a transport failure becomes NetworkConnectionException and a body-read
 * failure ParserGenericException, while JSON failures and unexpected status codes are logged and
 * give null. Every call blocks its thread; MenuRefreshTask calls getMenu from doInBackground.
 */
package com.belbetix.pizzaapp.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.belbetix.pizzaapp.domain.Customers;
import com.belbetix.pizzaapp.domain.Device;
import com.belbetix.pizzaapp.domain.HttpJsonError;
import com.belbetix.pizzaapp.domain.Menu;
import com.belbetix.pizzaapp.domain.Order;
import com.belbetix.pizzaapp.domain.OrderUpdate;
import com.belbetix.pizzaapp.domain.ResultError;
import com.belbetix.pizzaapp.domain.Setting;
import com.belbetix.pizzaapp.domain.SubmitResult;
import com.belbetix.pizzaapp.exception.BadOrderDataException;
import com.belbetix.pizzaapp.exception.GenericException;
import com.belbetix.pizzaapp.exception.NetworkConnectionException;
import com.belbetix.pizzaapp.exception.ParserGenericException;
import com.belbetix.pizzaapp.fusion.StaticData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ConnectionService {

	/**
	 * Shared by every request and response mapping. Date fields are written and read as
	 * day.month.year hours:minutes, so a date in any other layout fails to parse.
	 */
	private Gson gson = new GsonBuilder().setDateFormat("dd.MM.yyyy HH:mm").create();
	private Context context;

	public ConnectionService(Context c){
		super();
		this.context = c;
	}

	/**
	 * Builds backend_url + "v/" + api_version + url + the current restaurant id. For "/menu/" and
	 * restaurant id 7, the path ends in "/menu/7". No separator is inserted before "v/", and the
	 * restaurant id is read from RestaurantServiceSingleton on every call.
	 */
	private String getCompleteUrl(String url){
		return PropertyService.getPropertyAsString("backend_url", context) + "v/" +
				PropertyService.getPropertyAsString("api_version", context) + 
				url + 
				RestaurantServiceSingleton.getInstance(context).getRestaurant().getId();
	}
	
	/**
	 * Uses the same prefix, but ends with the given id instead of the restaurant id: "/order/" and
	 * 42 give a path ending in "/order/42".
	 */
	private String getCompleteUrl(String url, int id){
		return PropertyService.getPropertyAsString("backend_url", context) + "v/" +
				PropertyService.getPropertyAsString("api_version", context) + url + id;
	}

	public Customers getRestaurants(String searchText, int cap, double latitude, double longitude) throws NetworkConnectionException,ParserGenericException {

		String url=PropertyService.getPropertyAsString("backend_url", context) + "v/" +
				PropertyService.getPropertyAsString("api_version", context)+"/customers/";
		
		// For a holding, the configured id is appended, giving "/customers/<id>".
		if (PropertyService.isHolding(context)) {
			url = url + PropertyService.getPropertyAsString("id", context);
		}

		// Makes sure the query string follows a "?". With the path ending in "/" or an id, the "?"
		// is added.
		if (!url.endsWith("?")) {
			url = url + "?";
		}

		List<NameValuePair> params = new LinkedList<NameValuePair>();

		// A 0 in either coordinate is treated as no location, so neither coordinate parameter is
		// sent.
		if (latitude != 0 && longitude != 0) {
			params.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
			params.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
		}
		// Non-null text means a text search, and empty text sends the wildcard "*". Null text
		// searches by the postal code, sent as "cap".
		if(searchText!=null){
			//search from menu==null
			if(StringUtils.isEmpty(searchText)){
				params.add(new BasicNameValuePair("text","*"));
			}else{
				params.add(new BasicNameValuePair("text",searchText));
			}
		}else{
			//search from load more 
			params.add(new BasicNameValuePair("cap","" + cap));
		}
		// format URL-encodes each pair and joins the pairs with "&". Latitude 45.5, longitude 9.2
		// and text "pizza" give "latitude=45.5&longitude=9.2&text=pizza".
		String paramString = URLEncodedUtils.format(params, "utf-8");
		url += paramString;

		//send get request
		HttpClient httpclient;
		HttpResponse response;
		// Any failure while building or sending the request, including an invalid URL, becomes
		// NetworkConnectionException.
		try{
			Log.i(ConnectionService.class.getSimpleName(),"Querying to " + url);
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(new HttpGet(url));


			Log.i(ConnectionService.class.getSimpleName(),"getRestaurants " + url);

		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "getRestaurants Network exception", e);
			throw new NetworkConnectionException(e);
		}
		//get reply
		Customers restaurants=null;
		String restaurantString = "";
		try{
			restaurantString = getResponseBody(response.getEntity());
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "ParseException in getSetting",e);
			throw new ParserGenericException(e);
		}
		// A JSON mapping failure is only logged, and the method then returns null instead of
		// throwing.
		try {
			restaurants = gson.fromJson(restaurantString,Customers.class);
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "GSON parsing error from string " + restaurantString, e);
		}
		
		if (restaurants!=null){
			Log.i(ConnectionService.class.getSimpleName(), "Restaurants received: " + restaurants.getCustomers().size());
		}
		else {
			Log.e(ConnectionService.class.getSimpleName(), "Unable to deserialize Restaurants: " + restaurantString);
		}

		return restaurants;
	}

	/**
	 * Calls the PizzaApp backend to get new settings for the client application
	 * @return The Setting for PizzaApp
	 * @throws NetworkConnectionException
	 * @throws ParserGenericException
	 */
	public Setting getSetting() throws NetworkConnectionException,ParserGenericException {

		//send get request
		HttpClient httpclient;
		HttpResponse response;
		try{
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(new HttpGet(getCompleteUrl("/settings/")));
			
			Log.i(ConnectionService.class.getSimpleName(),"getSetting " + getCompleteUrl("/settings/"));
			
			
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "getSetting Network exception", e);
			throw new NetworkConnectionException(e);
		}
		//get reply
		Setting setting = null;
		String settingString = "";
		try{
			settingString = getResponseBody(response.getEntity());
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "ParseException in getSetting",e);
			throw new ParserGenericException(e);
		}
		
		// Unlike getMenu, this passes the body of any status code to Gson. A JSON failure is
		// logged and null is returned.
		try {
			setting = gson.fromJson(settingString,Setting.class);
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "GSON parsing error from string " + settingString, e);
		}

		if (setting!=null){
			Log.i(ConnectionService.class.getSimpleName(), "New setting contains " + setting);
		}
		else {
			Log.e(ConnectionService.class.getSimpleName(), "Unable to deserialize setting");
		}
		return setting;
	}

	/**
	 * Calls the PizzaApp backend to get a new menu for the client application
	 * @return the new Menu
	 * @throws NetworkConnectionException
	 * @throws ParserGenericException
	 */
	public Menu getMenu() throws NetworkConnectionException,ParserGenericException{

		String getUrl = getCompleteUrl("/menu/");
		Log.e(ConnectionService.class.getSimpleName(),"Asking for menu to " + getUrl);
		HttpClient httpclient;
		HttpResponse response;
		try{
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(new HttpGet(getUrl));
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "getMenu Network exception", e);
			throw new NetworkConnectionException(e);
		}
		//get reply
		String menuString;
		Menu newMenu = null;
		try{
			menuString = getResponseBody(response.getEntity());
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "ParseException in getMenu", e);
			throw new ParserGenericException(e);
		}
		try{
			// An error answer (e.g. 404 for a holding, which has no menu) is not a menu.
			if (response.getStatusLine().getStatusCode() == 200)
				newMenu = gson.fromJson(menuString, Menu.class);
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "GSON exception parsing menu " + menuString,e);
		}
		// A successful menu is stamped with the current time here; MenuRefreshTask stamps it again
		// when it applies the menu.
		if(newMenu!=null){
			newMenu.setLastUpdate(Calendar.getInstance().getTime());
			Log.i(ConnectionService.class.getSimpleName(), "New menu contains " + newMenu.getCategories().size() + " categories");
		}
		else {
			Log.e(ConnectionService.class.getSimpleName(), "Unable to deserialize menu");
		}
		// Returns null for a non-200 status or unreadable JSON; only transport and body-read
		// failures throw.
		return newMenu;
	}
	
	

	/**
	 * Registers the device to the PizzaApp backend
	 * @param device The device to register
	 */
	public void registerDevice(Device device) {
		String serverURL = getCompleteUrl("/devices/register/");
		Log.i(ConnectionService.class.getSimpleName(),"Registering device "+ device + " to: " + serverURL);
		// The connect and read timeouts both use StaticData.CONNECTION_TIMEOUT_MS, so a stalled
		// backend ends the call with a logged exception instead of blocking indefinitely.
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, StaticData.CONNECTION_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, StaticData.CONNECTION_TIMEOUT_MS);
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpPost request = new HttpPost(serverURL);
		String jsonString = gson.toJson(device);
		StringEntity str;
		try {
			str = new StringEntity(jsonString);
		} catch (UnsupportedEncodingException e1) {
			Log.e(ConnectionService.class.getSimpleName(), "UnsupportedEncodingException caught: " + e1.getMessage());
			return;
		}
		request.setEntity(str);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		
		Log.i(ConnectionService.class.getSimpleName(),"Sending POST request: " + jsonString);
		// Registration reports nothing back: encoding and network failures are logged and
		// swallowed, and the response status is never examined.
		try
		{
			client.execute(request);
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "registerDevice Network exception", e);
			return;
		}
		finally {
			// Releases the connection, which the unread response still holds.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Submit the new order to PizzaApp backend
	 * @param order The Order to submit
	 * @return The result of the operation or null if no result was received
	 * @throws NetworkConnectionException
	 * @throws ParserGenericException
	 * @throws GenericException
	 * @throws BadOrderDataException
	 */
	public SubmitResult submitOrder(Order order) throws NetworkConnectionException,ParserGenericException, GenericException, BadOrderDataException {
		// Stays null for any status other than 200 or 400, and when encoding the request body
		// fails.
		SubmitResult submitResult=null;

		String serverURL = getCompleteUrl("/order/");
		Log.i(ConnectionService.class.getSimpleName(),"Submitting order to: " + serverURL);
		HttpParams httpParams = new BasicHttpParams();
		// Setting UTF-8 on both the parameters and the entity keeps non-ASCII text in the order
		// JSON intact.
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");
		HttpConnectionParams.setConnectionTimeout(httpParams, StaticData.CONNECTION_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, StaticData.CONNECTION_TIMEOUT_MS);
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpPost request = new HttpPost(serverURL);
		String jsonString = gson.toJson(order);
		StringEntity str;
		try {
			str = new StringEntity(jsonString, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			Log.e(ConnectionService.class.getSimpleName(), "UnsupportedEncodingException caught: " + e1.getMessage());
			return null;
		} 
		request.setEntity(str);
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-type", "application/json");
		Log.i(ConnectionService.class.getSimpleName(),"Sending POST request: " + jsonString);
		HttpResponse response;
		try
		{
			response = client.execute(request);
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "submitOrder Network exception", e);
			throw new NetworkConnectionException(e);
		}
		if (response!=null){
			//200 ok, 400 order errors
			if (response.getStatusLine().getStatusCode() == 200){
				try {
					String resultContent = getResponseBody(response.getEntity());
					Log.i(ConnectionService.class.getSimpleName(),"Received result of " + resultContent);
					submitResult = gson.fromJson(resultContent,SubmitResult.class);
				}
				catch(Exception e){
					Log.e(ConnectionService.class.getSimpleName(), "ParseException in submitOrder", e);
					throw new ParserGenericException(e);
				}
			}

			//400
			else if( response.getStatusLine().getStatusCode() == 400) {
				try {
					ResultError re = new ResultError();
					String responseContent = getResponseBody(response.getEntity());
					Log.i(ConnectionService.class.getSimpleName(),"Received error result of " + responseContent);

					re.setDescription(gson.fromJson(responseContent, HttpJsonError.class).getError());
					re.setKey("input.data");
					submitResult = new SubmitResult();
					submitResult.setErrors(new ArrayList<ResultError>(Arrays.asList(re)));
				}
				catch(Exception e){
					Log.e(ConnectionService.class.getSimpleName(), "ParseException in submitOrder", e);
					throw new ParserGenericException(e);
				}

			}
			else {
				// Any other status only logs its body and returns null; failing to read that body
				// throws GenericException.
				Log.e(ConnectionService.class.getSimpleName(), "HTTP Error code received: " + response.getStatusLine().getStatusCode());
				try {
					String body = getResponseBody(response.getEntity());
					Log.e(ConnectionService.class.getSimpleName(), body);
				}
				catch(Exception e){
					Log.e(ConnectionService.class.getSimpleName(), "ParseException in submitOrder", e);
					throw new GenericException(e);
				}
			}
		}
		else {
			Log.e(ConnectionService.class.getSimpleName(), "Response is null");
		}
		return submitResult;
	}

	/**
	 * Reads the whole entity into a String, decoding with the Content-Type charset, or ISO-8859-1
	 * when none is declared. A null entity throws IllegalArgumentException, and a missing content
	 * stream yields "". A declared length above Integer.MAX_VALUE is rejected, while an unknown
	 * length, reported as -1, passes. The stream is read in 1024-char chunks, and the reader is
	 * closed in finally even when a read fails.
	 */
	public String getResponseBody(final HttpEntity entity) throws IOException, ParseException {
	    if (entity == null) {
	        throw new IllegalArgumentException("HTTP entity may not be null");
	    }

	    InputStream instream = entity.getContent();
	    if (instream == null) {
	        return "";
	    }
	    if (entity.getContentLength() > Integer.MAX_VALUE) {
	        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
	    }
	    String charset = getContentCharSet(entity);
	    if (charset == null) {
	        charset = "ISO-8859-1";
	    }
	    Reader reader = new InputStreamReader(instream, charset);
	    StringBuilder buffer = new StringBuilder();

	    try {
	        char[] tmp = new char[1024];
	        int l;
	        while ((l = reader.read(tmp)) != -1) {
	            buffer.append(tmp, 0, l);
	        }
	    } finally {
	        reader.close();
	    }

	    return buffer.toString();
	}

	/**
	 * Takes the charset parameter of the first Content-Type element only, so "application/json;
	 * charset=UTF-8" gives "UTF-8". Returns null when there is no Content-Type header or no
	 * charset parameter.
	 */
	public String getContentCharSet(final HttpEntity entity) throws ParseException {
	    if (entity == null) {
	        throw new IllegalArgumentException("HTTP entity may not be null");
	    }

	    String charset = null;
	    if (entity.getContentType() != null) {
	        HeaderElement values[] = entity.getContentType().getElements();
	        if (values.length > 0) {
	            NameValuePair param = values[0].getParameterByName("charset");
	            if (param != null) {
	                charset = param.getValue();
	            }
	        }
	    }
	    return charset;
	}

	/**
	 * Polls /order/<orderId>, with no restaurant id. Non-200 statuses and JSON failures both
	 * return null; only transport and body-read failures throw.
	 */
	public OrderUpdate getOrderUpdate(int orderId) throws NetworkConnectionException,ParserGenericException {

		String getUrl = getCompleteUrl("/order/",orderId);
		Log.i(ConnectionService.class.getSimpleName(),"Get order update from " + getUrl);
		HttpClient httpclient;
		HttpResponse response;
		try{
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(new HttpGet(getUrl));
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "getOrderUpdate Network exception", e);
			throw new NetworkConnectionException(e);
		}
		//get reply
		String orderUpdateString;
		try{
			orderUpdateString = getResponseBody(response.getEntity());
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "ParseException in submitOrder",e);
			throw new ParserGenericException(e);
		}
		Log.i(ConnectionService.class.getSimpleName(),"Get order update result: " + orderUpdateString);
		OrderUpdate ou = null;
		if (response.getStatusLine().getStatusCode() == 200){
			Log.i(ConnectionService.class.getSimpleName(),"Result code 200, try to deserialize OrderUpdate");
			try{
				ou = gson.fromJson(orderUpdateString, OrderUpdate.class);
			}
			catch(Exception e){
				Log.e(ConnectionService.class.getSimpleName(), "GSON parsing failed for orderUpdate "+orderUpdateString,e);
			}
		}
		return ou;
	}

	/**
	 * A connecting network counts as online, and no active network gives false. Both overloads
	 * make the same check; an Activity argument selects this one.
	 */
	public static boolean isOnline(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null 
				? cm.getActiveNetworkInfo().isConnectedOrConnecting() 
						: false;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null 
				? cm.getActiveNetworkInfo().isConnectedOrConnecting() 
						: false;
	}



	/**
	 * Posts an empty request to /order/accept/<orderId> when accept is true, or to
	 * /order/reject/<orderId> otherwise, then maps a 200 reply to the updated OrderUpdate. A null
	 * accept throws NullPointerException on unboxing.
	 */
	public OrderUpdate submitRescheduleResult(Boolean accept,int orderId) throws NetworkConnectionException,ParserGenericException{

		String postURL="";
		if(accept){
			postURL = "/order/accept/";
		}else{
			postURL = "/order/reject/";
		}
		postURL = getCompleteUrl(postURL,orderId);

		Log.i(ConnectionService.class.getSimpleName(),"Submitting reschedule result to " + postURL);
		HttpClient httpclient;
		HttpResponse response;
		try{
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(new HttpPost(postURL));
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "getOrderUpdate Network exception", e);
			throw new NetworkConnectionException(e);
		}
		//get reply
		String orderUpdateString;
		try{
			orderUpdateString = getResponseBody(response.getEntity());
		}
		catch(Exception e){
			Log.e(ConnectionService.class.getSimpleName(), "ParseException in submitOrder", e);
			throw new ParserGenericException(e);
		}
		Log.i(ConnectionService.class.getSimpleName(),"Get order update result: " + orderUpdateString);
		OrderUpdate ou = null;
		// As in getOrderUpdate, any other status or a JSON failure gives null.
		if (response.getStatusLine().getStatusCode() == 200){
			Log.i(ConnectionService.class.getSimpleName(),"Result code 200, try to deserialize OrderUpdate");
			try{
				ou = gson.fromJson(orderUpdateString, OrderUpdate.class);
			}
			catch(Exception e){
				Log.e(ConnectionService.class.getSimpleName(), "GSON parsing reschedule update for orderUpdate "+orderUpdateString,e);
			}
		}
		return ou;
	}
}
