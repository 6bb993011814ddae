/*
 * Wraps the system LocationManager and a Geocoder. getLocation walks the enabled providers and
 * returns the first last-known fix. If a listener was supplied, it also subscribes that listener
 * to updates from the provider that gave the fix. getAddress turns a fix into at most one address.
 */
package com.valrozo.csc.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

public class LocationHelper {
	private LocationManager locationManager;
	private Context mContext;
	private LocationListener mListener;

	public LocationHelper(Context mContext) {
		this.mContext = mContext;
		locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Only instances built this way register for updates in getLocation. The one-argument
	 * constructor leaves mListener null.
	 */
	public LocationHelper(Context mContext, LocationListener listener) {
		this.mContext = mContext;
		mListener = listener;
		locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
	}
	/**
	 * Returns null when location is null or geocoding throws. Otherwise it returns a list of at
	 * most one entry, which may be empty.
	 */
	public List<Address> getAddress(Location location) {
		List<Address> result = null;
		try {
			if (location != null) {
				Geocoder gc = new Geocoder(mContext, Locale.getDefault());
				result = gc.getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * No permission check happens here, so callers must have location permission granted first.
	 */
	@SuppressLint("MissingPermission")
	public Location getLocation() {
		List<String> providers = locationManager.getProviders(true);
		// provider stays null unless one of them has a last known location
		String provider = null;
		Location location = null;
		// Providers are tried in the order getProviders returns them, and the first non-null fix
		// wins.
		for (String p : providers) {
			location = locationManager.getLastKnownLocation(p);
			if (location != null) {
				provider = p;
				break;
			}
		}
		if(mListener!=null && provider!=null){
			// Updates come at most every 30000 ms and only after moving at least 1 metre.
			locationManager.requestLocationUpdates(provider, 30000, 1, mListener);}

		// Null when no enabled provider had a cached fix. Listener registration is then skipped as
		// well.
		return location;

	}

	private void showLocation(Location location) {
		String currentLocation = "纬度：" + location.getLatitude() + "\n经度：" + location.getLongitude();
	}
}
