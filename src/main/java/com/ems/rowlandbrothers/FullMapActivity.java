/*
 * Full-screen map with one marker for each "Branch" location in the shared App.location data.
 * onCreate filters the loaded matches down to branches, and initMapView then adds one overlay for
 * each branch whose coordinates parse. The close button finishes the activity.
 */
package com.ems.rowlandbrothers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ems.rowlandbrothers.model.Location;
import com.ems.rowlandbrothers.view.contact.CustomItemizedOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class FullMapActivity extends MapActivity implements View.OnClickListener {

	private MapView mapView;
	private List<Overlay> list;

	private GeoPoint geoPoint;
	private Location location;
	private List<Location> listLocationFinal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		setContentView(R.layout.map_view_full);

		location = App.location;

		List<Location> listLocation;
		// App.location is null until LoadingActivity has stored it; in that case the list is empty
		// and the map shows no markers.
		if (location != null && location.matches != null) {
			listLocation = location.matches;
		} else {
			listLocation = new ArrayList<Location>();
		}

		// keep only locations of type "Branch"
		listLocationFinal = new ArrayList<Location>();
		for (int i = 0; i < listLocation.size(); i++) {
			// The match is exact and case-sensitive, and every match needs a non-null
			// ext_location_type with a non-null name.
			if (listLocation.get(i).ext_location_type.name.equals("Branch")) {
				listLocationFinal.add(listLocation.get(i));
			}
		}

		mapView = (MapView) findViewById(R.id.mapview_full);

		LinearLayout btnClose = (LinearLayout) findViewById(R.id.btnCloseFullMap);
		btnClose.setOnClickListener(this);
		initMapView();

	}

	private void initMapView() {
		mapView.setBuiltInZoomControls(false);
		list = mapView.getOverlays();
		for(int i = 0; i < listLocationFinal.size(); i++){
			float lat, lon;
			try {
				lat = Float.parseFloat(listLocationFinal.get(i).latitude);
				lon = Float.parseFloat(listLocationFinal.get(i).longitude);
			} catch (NumberFormatException e) {
				// A branch without a map position gets no marker.
				continue;
			}
			Drawable marker = getResources().getDrawable(R.drawable.location_map_ico);
			CustomItemizedOverlay customizedOverlay = new CustomItemizedOverlay(marker, this);
			// GeoPoint takes microdegrees, so a latitude of 51.5 becomes 51500000.
			geoPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			
			OverlayItem overlayitem = new OverlayItem(geoPoint, listLocationFinal.get(i).name, listLocationFinal.get(i).full_address);
			customizedOverlay.addOverlay(overlayitem);
			list.add(customizedOverlay);
			// Zoom and center are set again for every marker, so the map ends up centered at zoom
			// 12 on the last branch that parsed.
			MapController mapController = mapView.getController();
			mapController.setZoom(12);
			mapController.animateTo(geoPoint);
			mapController.setCenter(geoPoint);
			mapView.setTraffic(true);
			mapView.setSatellite(false);
		}
	
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn; MapActivity requires this to be declared.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCloseFullMap:
			finish();
			break;
		default:
			break;
		}

	}

}
