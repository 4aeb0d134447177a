// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: it keeps overlays, centre and zoom and draws nothing.
package com.google.android.maps;

public class MapController {
	GeoPoint center;
	int zoom = 1;

	public void setZoom(int zoomLevel) {
		zoom = zoomLevel;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}
}
