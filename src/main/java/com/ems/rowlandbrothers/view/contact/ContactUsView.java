/*
 * Builds the contact screen. It reads the global config and location data, keeps only the
 * locations typed as Branch, lists them as contact items and puts a marker for each one on an
 * embedded map. Buttons open call and direction dialogs or a full-screen map activity, or push the
 * enquiry, feedback and social web views onto the stack. A touch on the overlay above the small
 * map switches to a map mode that hides the other sections and enlarges the map. Back, handled in
 * onKeyDown, returns to the normal layout through doViewContact, and the showNext flag records
 * which of the two modes is active.
 */
package com.ems.rowlandbrothers.view.contact;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.FullMapActivity;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.customview.ItemContact;
import com.ems.rowlandbrothers.dialog.DialogCall;
import com.ems.rowlandbrothers.dialog.DialogDirection;
import com.ems.rowlandbrothers.model.Config;
import com.ems.rowlandbrothers.model.Location;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.ems.template.viewpager.activity.BaseViewActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class ContactUsView extends StackView implements OnClickListener,
		OnTouchListener {
	private PageView parent;
	private BaseViewActivity context;
	/**
	 * Web views for the facebook and twitter config entries, created on first use and reused on
	 * later taps.
	 */
	private ContactWebView facebookView, twitterView;
	private MapView mapView;
	private MapController mapController;
	private RelativeLayout layoutContentMap, relaOverlayMap;
	private ScrollView scrollView;
	private LinearLayout groupFbTwt, groupCallEnquire, parentFeedback,
			groupDirFullMap, lvLocation;
	/**
	 * True while map mode is shown; onKeyDown reads it to choose between restoring the layout and
	 * the default back handling.
	 */
	private boolean showNext = false;
	/**
	 * Map height in normal mode, fixed once in the constructor from the screen height.
	 */
	private int heightMap;
	/**
	 * The map view's own overlay list, so adding an overlay to it draws its marker on the map.
	 */
	private List<Overlay> list;
	/**
	 * Point of the last branch that got a marker; doViewContact recenters the map on it.
	 */
	private GeoPoint geoPoint;
	private Config config;
	private Location location;
	/**
	 * Only the Branch-typed locations; the contact list, the markers and the call and direction
	 * dialogs all use this same list.
	 */
	private List<Location> listLocationFinal;
	private ViewPager viewPager;

	public boolean isShowNext() {
		return showNext;
	}

	public void setShowNext(boolean showNext) {
		this.showNext = showNext;
	}

	public ContactUsView(BaseViewActivity context, PageView parent) {
		super(context, parent);
		this.context = context;
		this.parent = parent;
		// The layout must be inflated before any findViewById call below.
		setContentView(R.layout.view_contact_us);
		config = App.config;
		location = App.location;
		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Normal map height is 23 percent of the display height, truncated: a 1920 pixel screen
		// gives 441.6, so 441.
		heightMap = (int) (metrics.heightPixels * 0.23);
		// The pager is looked up in the activity's window, not in this view's own layout.
		viewPager = (ViewPager) context.findViewById(R.id.viewpager);
		groupFbTwt = (LinearLayout) findViewById(R.id.layoutGroupFbTwt);
		groupCallEnquire = (LinearLayout) findViewById(R.id.layoutGroupCallEnquire);
		layoutContentMap = (RelativeLayout) findViewById(R.id.relativeLayoutContentMap);
		// layoutContentMap has to be found first, because heightMap edits its current layout
		// params.
		layoutContentMap.setLayoutParams(heightMap(heightMap));
		groupDirFullMap = (LinearLayout) findViewById(R.id.groupDirecFullMap);
		parentFeedback = (LinearLayout) findViewById(R.id.layoutParentFeedback);
		mapView = (MapView) findViewById(R.id.mapViewContactParent);
		relaOverlayMap = (RelativeLayout) findViewById(R.id.relatiVE);
		// Touches on this overlay, not on the map itself, trigger the switch to map mode in
		// onTouch.
		relaOverlayMap.setOnTouchListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		RelativeLayout btnCall = (RelativeLayout) findViewById(R.id.btnCall);
		btnCall.setOnClickListener(this);
		RelativeLayout btnEnquire = (RelativeLayout) findViewById(R.id.btnEnquire);
		btnEnquire.setOnClickListener(this);
		LinearLayout btnFacebook = (LinearLayout) findViewById(R.id.btnFacebook);
		btnFacebook.setOnClickListener(this);
		LinearLayout btnTwitter = (LinearLayout) findViewById(R.id.btnTwitter);
		btnTwitter.setOnClickListener(this);
		TextView btnFeedback = (TextView) findViewById(R.id.btnFeedBack);
		btnFeedback.setOnClickListener(this);
		TextView btnFullMap = (TextView) findViewById(R.id.btnFullMap);
		btnFullMap.setOnClickListener(this);
		TextView btnGetDirection = (TextView) findViewById(R.id.btnGetDirection);
		btnGetDirection.setOnClickListener(this);
		lvLocation = (LinearLayout) findViewById(R.id.lvContact);
		List<Location> listLocation;
		// Missing location data gives an empty list, so the screen shows no contacts and no
		// markers instead of failing.
		if (location != null && location.matches != null) {
			listLocation = location.matches;
		} else {
			listLocation = new ArrayList<Location>();
		}
		listLocationFinal = new ArrayList<Location>();
		for (int i = 0; i < listLocation.size(); i++) {
			// Exact, case-sensitive match on the type name; every other location type is dropped.
			if (listLocation.get(i).ext_location_type.name.equals("Branch")) {
				listLocationFinal.add(listLocation.get(i));
			}
		}
		// The list is filled before initMapView, so the items and the markers come from the same
		// filtered branches.
		setListContact(listLocationFinal);
		initMapView();
	}

	/**
	 * Each branch with parsable coordinates gets its own overlay holding a single item. The
	 * controller is set inside the loop, so the last such branch becomes the center at zoom 10.
	 * With no such branch, the map is left untouched and mapController and geoPoint stay null.
	 */
	private void initMapView() {
		mapView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Keeps the enclosing scroll view from taking over drag gestures so the map can be
				// panned; returning false leaves the event to the map.
				scrollView.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		mapView.setBuiltInZoomControls(false);
		list = mapView.getOverlays();
		if (!listLocationFinal.isEmpty()) {
			for (int i = 0; i < listLocationFinal.size(); i++) {
				// Coordinates are stored as strings; a branch whose value isn't numeric gets no
				// marker.
				float latitude, longitude;
				try {
					latitude = Float.parseFloat(listLocationFinal.get(i).latitude);
					longitude = Float.parseFloat(listLocationFinal.get(i).longitude);
				} catch (NumberFormatException e) {
					continue;
				}
				CustomItemizedOverlay customItemizedOverlay = new CustomItemizedOverlay(
						getResources().getDrawable(R.drawable.location_map_ico), context);
				// GeoPoint takes integer microdegrees, so a latitude of -33.25 becomes -33250000.
				geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
				OverlayItem overlayItem = new OverlayItem(geoPoint,
						listLocationFinal.get(i).name,
						listLocationFinal.get(i).full_address);
				customItemizedOverlay.addOverlay(overlayItem);
				list.add(customItemizedOverlay);
				mapController = mapView.getController();
				mapController.setZoom(10);
				mapController.animateTo(geoPoint);
				mapController.setCenter(geoPoint);
				mapView.setTraffic(true);
				mapView.setSatellite(false);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false below does not consume the event; the touch only switches the layout
		// into map mode.
		super.onTouchEvent(event);
		doViewMap();
		return false;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped view; each button wired in the constructor has a case
		// here.
		switch (v.getId()) {
		case R.id.btnGetDirection: {
			DialogDirection dialogDirection = new DialogDirection(context,
					listLocationFinal);
			dialogDirection.show();
		}
			break;
		case R.id.btnFullMap: {
			Intent intent = new Intent(context, FullMapActivity.class);
			context.startActivity(intent);
		}
			break;
		case R.id.btnFacebook:
			doFacebookView();
			break;
		case R.id.btnTwitter:
			doTwitterview();
			break;
		case R.id.btnCall:
			// Only a null location object blocks calling; a non-null one with no branches still
			// opens the dialog, with an empty list.
			if (location == null) {
				Toast.makeText(context,"Sorry, Call functionality is temporarily unavailable.",
								Toast.LENGTH_SHORT).show();
			} else {
				// Without the telephony feature, a toast is shown instead of the call dialog.
				final boolean hasTelephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
				if (hasTelephony) {
					DialogCall dialogCall = new DialogCall(context,
							listLocationFinal);
					dialogCall.show();
				} else {
					App.showToast(context,"Your device doesn't support this feature.",Toast.LENGTH_SHORT);
				}
			}
			break;
		case R.id.btnEnquire:
			showEnquire();
			break;
		case R.id.btnFeedBack:
			// A new feedback view is built on each tap, so text typed there earlier is not kept.
			showNext(new FeedbackView(context, parent));
			break;
		default:
			break;
		}
	}

	public void showEnquire() {
		// As with feedback, every call builds a fresh enquiry form.
		showNext(new EnquireView(context, parent));
	}

	private void doFacebookView() {
		// Opens only when config exists and the facebook entry is non-blank after trimming; the
		// web view is created once with the trimmed value and then reused.
		if (config != null && !config.facebook.trim().equals("")) {
			if (facebookView == null) {
				facebookView = new ContactWebView(context, parent,
						config.facebook.trim());
			}
			showNext(facebookView);
		} else {
			App.showToast(context,
					"Sorry,facebook funtion temporary not available !",
					Toast.LENGTH_SHORT);
		}
	}

	private void doTwitterview() {
		// Same rule as doFacebookView, applied to the twitter entry.
		if (config != null && !config.twitter.trim().equals("")) {
			if (twitterView == null) {
				twitterView = new ContactWebView(context, parent,
						config.twitter.trim());
			}
			showNext(twitterView);
		} else {
			App.showToast(context,
					"Sorry,twitter funtion temporary not available !",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (showNext) {
				doViewContact();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Changes the map container's existing params in place and returns that same object, so only
	 * the height differs.
	 */
	private RelativeLayout.LayoutParams heightMap(int height) {
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) layoutContentMap.getLayoutParams();
		l.height = height;
		return l;
	}

	public void doViewContact() {
		// Reverses doViewMap: the pager is enabled again, the hidden sections return, the map goes
		// back to its 23 percent height and the direction and full map buttons are hidden.
		viewPager.setEnabled(true);
		showNext = false;
		relaOverlayMap.setVisibility(View.VISIBLE);
		groupFbTwt.setVisibility(View.VISIBLE);
		groupCallEnquire.setVisibility(View.VISIBLE);
		lvLocation.setVisibility(View.VISIBLE);
		parentFeedback.setVisibility(View.VISIBLE);
		layoutContentMap.setLayoutParams(heightMap(heightMap));
		groupDirFullMap.setVisibility(View.GONE);
		// The map controller only exists once a branch location was shown
		if (mapController != null && geoPoint != null) {
			mapController.setZoom(10);
			mapController.animateTo(geoPoint);
			mapController.setCenter(geoPoint);
		}
	}

	public void doViewMap() {
		// The map container takes this view's current height, so it fills the area the contact
		// sections used; only the direction and full map buttons stay visible.
		showNext = true;
		viewPager.setEnabled(false);
		relaOverlayMap.setVisibility(View.GONE);
		groupFbTwt.setVisibility(View.GONE);
		groupCallEnquire.setVisibility(View.GONE);
		lvLocation.setVisibility(View.GONE);
		parentFeedback.setVisibility(View.GONE);
		layoutContentMap.setLayoutParams(heightMap(getHeight()));
		groupDirFullMap.setVisibility(View.VISIBLE);
	}

	private void setListContact(List<Location> list) {
		// Appends one ItemContact per location in list order; the local location hides the field
		// of the same name.
		for (int i = 0; i < list.size(); i++) {
			Location location = list.get(i);
			ItemContact itemContact = new ItemContact(context, location);
			lvLocation.addView(itemContact);
		}
	}
}
