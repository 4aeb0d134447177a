/*
 * Tests of the contact page, pager position 4, against the two-branch locations sample. They cover
 * the branch rows and map markers, the email link, the map that expands on touch and collapses on
 * back, and the social buttons that open a web view or toast. They also cover the directions
 * dialog and the full-screen map. The last test blanks one branch's latitude to check that such a
 * branch gets no marker and no route.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ems.rowlandbrothers.dialog.DialogDirection;
import com.ems.rowlandbrothers.view.contact.ContactUsView;
import com.ems.rowlandbrothers.view.contact.ContactWebView;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactTest extends AppTestBase {

	@Test
	public void branchesRowsAndMarkersAndTheEmailLink() {
		MainActivity main = startMain();
		ContactUsView contact = top(main, 4);
		LinearLayout rows = (LinearLayout) contact.findViewById(R.id.lvContact);
		assertEquals(2, rows.getChildCount());
		// The second row has no fax or email lines; texts leaves out empty or hidden TextViews, so
		// those lines are simply absent.
		assertEquals("Sampletown Branch\n1 High Street, Sampletown\nT: 01234 567890\nF: 01234 567891\nE: town@firm.example",
				texts(rows.getChildAt(0)));
		assertEquals("Riverside Branch\n5 Quay Road, Riverside\nT: 01234 222333", texts(rows.getChildAt(1)));
		MapView map = (MapView) contact.findViewById(R.id.mapViewContactParent);
		assertEquals(2, map.getOverlays().size());
		// Latitudes are whole numbers of millionths of a degree, so 53450000 is 53.45 degrees.
		assertEquals(53450000, map.getMapCenter().getLatitudeE6());
		assertEquals(10, map.getZoomLevel());

		rows.getChildAt(0).findViewById(R.id.txtEmailLocation).performClick();
		Intent email = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "town@firm.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void touchingTheMapExpandsItAndBackCollapsesIt() {
		MainActivity main = startMain();
		main.getViewPager().setCurrentItem(4);
		ContactUsView contact = top(main, 4);
		// A single ACTION_DOWN on the map container expands it. The contact list is then expected
		// to be hidden and the pager disabled while the map is large.
		contact.findViewById(R.id.relatiVE).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(contact.isShowNext());
		assertEquals(View.VISIBLE, contact.findViewById(R.id.groupDirecFullMap).getVisibility());
		assertEquals(View.GONE, contact.findViewById(R.id.lvContact).getVisibility());
		assertFalse(main.getViewPager().isEnabled());
		// Back collapses the map instead of leaving the page, so the pager stays on 4.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(contact.isShowNext());
		assertEquals(View.GONE, contact.findViewById(R.id.groupDirecFullMap).getVisibility());
		assertEquals(4, main.getViewPager().getCurrentItem());
	}

	@Test
	public void socialPagesShowInAWebViewOrAToast() {
		MainActivity main = startMain();
		main.getViewPager().setCurrentItem(4);
		ContactUsView contact = top(main, 4);
		contact.findViewById(R.id.btnTwitter).performClick();
		ContactWebView twitter = top(main, 4);
		assertEquals("http://app.example/twitter.html", shadowOf((WebView) twitter.getChildAt(0)).getLastLoadedUrl());
		// The tab bar's back button pops the web view, leaving the same ContactUsView instance on
		// top.
		main.findViewById(R.id.btnBackTabBar).performClick();
		assertEquals(contact, top(main, 4));

		// The setting is changed before a fresh MainActivity is built. A blank value (a single
		// space) is expected to toast instead of pushing a web view.
		App.config.facebook = " ";
		main = startMain();
		top(main, 4).findViewById(R.id.btnFacebook).performClick();
		assertEquals("Sorry,facebook funtion temporary not available !", ShadowToast.getTextOfLatestToast());
		assertTrue(top(main, 4) instanceof ContactUsView);
	}

	@Test
	public void getDirectionListsTheBranchesAndFullMapOpensAndCloses() {
		MainActivity main = startMain();
		ContactUsView contact = top(main, 4);
		contact.findViewById(R.id.btnGetDirection).performClick();
		DialogDirection dialog = (DialogDirection) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listViewDirection);
		// getView builds row 1 directly, giving the second branch's name and address without the
		// location row's phone line.
		assertEquals("Riverside Branch\n5 Quay Road, Riverside", texts(list.getAdapter().getView(1, null, list)));
		list.performItemClick(null, 0, 0);
		// No location fix has been set in this test, so choosing a branch asks for GPS.
		assertEquals("Please turn on GPS settings", ShadowToast.getTextOfLatestToast());

		contact.findViewById(R.id.btnFullMap).performClick();
		Intent full = shadowOf(main).getNextStartedActivity();
		assertEquals(FullMapActivity.class.getName(), full.getComponent().getClassName());
		// The started intent is handed to a new FullMapActivity, as the system would do. Its map
		// carries both markers, and close finishes it.
		ActivityController<FullMapActivity> controller = Robolectric.buildActivity(FullMapActivity.class, full).setup();
		FullMapActivity map = controller.get();
		assertEquals(2, ((MapView) map.findViewById(R.id.mapview_full)).getOverlays().size());
		map.findViewById(R.id.btnCloseFullMap).performClick();
		assertTrue(map.isFinishing());

		// A branch without a map position gets no marker and no route.
		App.location.matches.get(1).latitude = "";
		// MainActivity is started again so the page is built from the changed feed.
		main = startMain();
		contact = top(main, 4);
		assertEquals(1, ((MapView) contact.findViewById(R.id.mapViewContactParent)).getOverlays().size());
		contact.findViewById(R.id.btnGetDirection).performClick();
		list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewDirection);
		// Row 1 is the branch whose latitude was blanked, so it toasts instead of routing.
		list.performItemClick(null, 1, 1);
		assertEquals("This place has no map position.", ShadowToast.getTextOfLatestToast());
		contact.findViewById(R.id.btnFullMap).performClick();
		map = Robolectric.buildActivity(FullMapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(1, ((MapView) map.findViewById(R.id.mapview_full)).getOverlays().size());
	}
}
