/*
 * Shows Location entries in a full-height dialog and, when one is tapped, opens a route from the
 * device's current position to that place. doDirection parses the place's string coordinates,
 * converts them to a GeoPoint in microdegrees, asks Utils for the current location, and builds a
 * maps URL from both pairs. It prefers an activity that looks like a maps app before starting the
 * intent. Each failing step ends with a toast and no navigation.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.Utils;
import com.ems.rowlandbrothers.adapter.DirectionAdapter;
import com.ems.rowlandbrothers.model.Location;
import com.google.android.maps.GeoPoint;

import java.util.List;

public class DialogDirection extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	/**
	 * Holds the last chosen destination; it is overwritten on each tap and read only within
	 * doDirection.
	 */
	private GeoPoint geoPoint;
	public DialogDirection(Context context, List<Location> directions) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		
		setContentView(R.layout.dialog_direction);
		
		ListView listViewDirection = (ListView) findViewById(R.id.listViewDirection);
		listViewDirection.setOnItemClickListener(this);
		listViewDirection.setAdapter(new DirectionAdapter(context, R.layout.view_direction_row, directions));
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnCloseDialogDirection);
		btnClose.setOnClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		Location location = (Location)adapter.getItem(position);
		// doDirection returns early on any failure, but the dialog is dismissed either way.
		doDirection(location);
		dismiss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCloseDialogDirection:
				dismiss();
			break;
		}
	}
	private void doDirection(Location loc) {
		// The coordinates are strings; an empty or non-numeric one gives no route.
		float latitude, longitude;
		try {
			latitude = Float.parseFloat(loc.latitude);
			longitude = Float.parseFloat(loc.longitude);
		} catch (NumberFormatException e) {
			Toast.makeText(context, "This place has no map position.", Toast.LENGTH_SHORT).show();
			return;
		}

		// Multiplying by 1E6 and truncating stores degrees as integer microdegrees; for example,
		// 51.5074 becomes 51507400.
		geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

		android.location.Location currentLocation;
		try {
			currentLocation = Utils.getLocation(context);
			// A null result is treated as location services being turned off.
			if (currentLocation == null) {
				Toast.makeText(context, "Please turn on GPS settings",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			Toast.makeText(context,
					"There was an error while getting current location !", Toast.LENGTH_SHORT).show();
			Log.i("ContactMap.doDirection()", "----> " + e.getMessage());
			return;
		}
		// Dividing by 1E6 turns microdegrees back into degrees, so 51507400 gives 51.5074;
		// precision is limited to six decimal places.
		float mLatitude = (float) (geoPoint.getLatitudeE6() / 1E6);
		float mLongitude = (float) (geoPoint.getLongitudeE6() / 1E6);
		// %s prints the doubles and floats in their default string form, giving
		// saddr=lat,lng&daddr=lat,lng.
		String uri = String.format(("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s"),
				currentLocation.getLatitude(), currentLocation.getLongitude(), mLatitude,mLongitude);
		Log.i("ContactMap.doDirection()", "alex.dev----> " + uri);
		Intent it = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(uri));
		// The loop keeps the last matching activity, so when several qualify, the one listed
		// latest wins.
		List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(it, 0);
		ResolveInfo info = null;
		for (ResolveInfo resolveInfo : list) {
			if (resolveInfo.activityInfo.packageName.endsWith(".maps")
					|| resolveInfo.activityInfo.name.toLowerCase().contains(
							"map")) {
				info = resolveInfo;
			}
		}
		// With no match, the intent stays implicit and the system picks the handler.
		if (info != null) {
			it.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		
		try {
			 context.startActivity(it);
		 } catch (ActivityNotFoundException e) {
		        Toast.makeText(context, "Application isn't installed.", Toast.LENGTH_SHORT).show();
		 }
	}

}
