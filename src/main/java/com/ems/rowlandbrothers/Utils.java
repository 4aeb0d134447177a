package com.ems.rowlandbrothers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class Utils {

	/**
	 * The last known location, from GPS and then the network, or null when there is no fix.
	 */
	public static Location getLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}
}
