/*
 * Tests of the funerals page, pager position 3. Rows are ordered newest funeral date first and
 * show the date as day/month/year, hiding detail, message and directions when their data is
 * missing. A row without a date still appears, and a refresh sorts the list. The directions button
 * routes from the last known location to the cemetery, or toasts when there is no fix or no
 * cemetery position.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.template.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FuneralsTest extends AppTestBase {

	private static ListView list(MainActivity main) {
		return ((PullToRefreshListView) top(main, 3).findViewById(R.id.lvFunerals)).getAdapterView();
	}

	@Test
	public void rowsShowNewestFirstWithDayMonthYearAndHideEmptyFields() {
		ListView list = list(startMain());
		// Row 0 holds the later date, 3 December, ahead of the 20 November row.
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("Mary Jones", ((TextView) newest.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Funeral Date: 03/12/2026", ((TextView) newest.findViewById(R.id.txtDate)).getText().toString());
		assertEquals(View.GONE, newest.findViewById(R.id.txtDetail).getVisibility());
		assertEquals(View.GONE, newest.findViewById(R.id.txtMessage).getVisibility());
		assertEquals(View.GONE, newest.findViewById(R.id.btnGetDirection).getVisibility());
		View older = list.getAdapter().getView(1, null, list);
		assertEquals("Funeral Date: 20/11/2026", ((TextView) older.findViewById(R.id.txtDate)).getText().toString());
		assertEquals(View.VISIBLE, older.findViewById(R.id.btnGetDirection).getVisibility());

		// Built again from the same feed, the list keeps its dates and order.
		list = list(startMain());
		newest = list.getAdapter().getView(0, null, list);
		assertEquals("Funeral Date: 03/12/2026", ((TextView) newest.findViewById(R.id.txtDate)).getText().toString());
	}

	@Test
	public void aRowWithoutADateStillShowsAndARefreshSortsTheList() throws Exception {
		// Blanking the second entry's date before the page is built checks that both rows still
		// appear.
		App.funerals.matches.get(1).ext_date = "";
		MainActivity main = startMain();
		final ListView list = list(main);
		assertEquals(2, list.getAdapter().getCount());
		// The pull reloads the feed from the server, whose data still has the date, so after
		// sorting the 3 December row is at the top.
		pull(top(main, 3).findViewById(R.id.lvFunerals));
		await(() -> "Funeral Date: 03/12/2026".equals(
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtDate)).getText().toString()));
	}

	@Test
	public void getDirectionRoutesFromTheFixOrAsksForGps() {
		MainActivity main = startMain();
		ListView list = list(main);
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.btnGetDirection).performClick();
		// No fix has been set yet, so the first tap asks for GPS.
		assertEquals("Please turn on GPS settings", ShadowToast.getTextOfLatestToast());

		// A network-provider last known location is enough. The route uses it as the start and the
		// cemetery's 53.42,-2.17 from the feed as the destination.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(53.5);
		fix.setLongitude(-2.25);
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		row.findViewById(R.id.btnGetDirection).performClick();
		Intent route = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("http://maps.google.com/maps?saddr=53.5,-2.25&daddr=53.42,-2.17", route.getDataString());

		// The row was built before this change, so the toast shows that the button reads the entry
		// when tapped, and that a missing position wins even though a fix exists.
		App.funerals.matches.get(1).ext_cemetery_address.latitude = "";
		row.findViewById(R.id.btnGetDirection).performClick();
		assertEquals("This place has no map position.", ShadowToast.getTextOfLatestToast());
	}
}
