/*
 * Describes the running Android install: a fixed type "android", an id taken from the token passed
 * in, the app version name, and the OS release, which is read once at construction.
 */
package com.belbetix.pizzaapp.domain;

import android.os.Build;

public class Device {
	private String type = "android";
	private String id;
	private String appVersion;
	private String osVersion;
	
	public Device(String token, String versionName)
	{
		id = token;
		appVersion = versionName;
		osVersion = String.valueOf(Build.VERSION.RELEASE);
	}
	
	public String getDeviceType() {
		return type;
	}
	
	public String getToken() {
		return id;
	}

	public void setToken(String token) {
		this.id = token;
	}

	/**
	 * Returns the versionName string given to the constructor or the last setVersionCode value.
	 */
	public String getVersionCode() {
		return appVersion;
	}

	public void setVersionCode(String versionCode) {
		this.appVersion = versionCode;
	}

	public String getOsVersion() {
		return osVersion;
	}

	@Override
	public String toString() {
		return "Device [deviceType=" + type + ", token=" + id + ", versionCode=" + appVersion + ", osVersion=" + osVersion + "]";
	}
}
