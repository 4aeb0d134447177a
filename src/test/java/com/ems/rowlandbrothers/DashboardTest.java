/*
 * Tests of the dashboard, pager position 0. Its page buttons switch the pager to pages 1 to 5 in
 * order. Donation pushes a web view that the tab bar's back button pops, and enquire jumps to the
 * contact page with the enquiry form on top. The call button lists the branches in a dialog and
 * places a call to the tapped one, or toasts when telephony or locations are missing.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.rowlandbrothers.dialog.DialogCall;
import com.ems.rowlandbrothers.view.contact.ContactWebView;
import com.ems.rowlandbrothers.view.contact.EnquireView;
import com.ems.rowlandbrothers.view.dashboard.DashboardView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {

	@Test
	public void buttonsOpenPagesDonationAndEnquiry() {
		MainActivity main = startMain();
		DashboardView dashboard = top(main, 0);
		int[] buttons = { R.id.btnAdvice, R.id.btnTodoList, R.id.btnFunerals, R.id.btnContact, R.id.btnFlowers };
		// The ids are in page order, so button i must select page i + 1.
		for (int i = 0; i < buttons.length; i++) {
			dashboard.findViewById(buttons[i]).performClick();
			assertEquals(i + 1, main.getViewPager().getCurrentItem());
		}
		// Clicking the page buttons moved the pager, so it is set back to the dashboard before
		// donation is opened.
		main.getViewPager().setCurrentItem(0);
		dashboard.findViewById(R.id.btnDonation).performClick();
		ContactWebView donation = top(main, 0);
		assertEquals("https://services.example/donations/funeral/index.html",
				shadowOf((WebView) donation.getChildAt(0)).getLastLoadedUrl());
		main.findViewById(R.id.btnBackTabBar).performClick();
		assertEquals(dashboard, top(main, 0));

		dashboard.findViewById(R.id.btnEnquire).performClick();
		assertEquals(4, main.getViewPager().getCurrentItem());
		assertTrue(top(main, 4) instanceof EnquireView);
	}

	@Test
	public void callListsTheBranchesAndPlacesTheTappedCall() {
		MainActivity main = startMain();
		// Telephony is switched on in the shadow package manager, so the feature check tested
		// below doesn't stop the call.
		shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		top(main, 0).findViewById(R.id.btnCall).performClick();
		DialogCall dialog = (DialogCall) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listViewDirection);
		assertEquals(2, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtNameLocation);
		assertEquals("Riverside Branch", name.getText().toString());
		// Tapping row 1 calls the second branch's number, as the tel: data shows, and dismisses
		// the dialog.
		list.performItemClick(null, 1, 1);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01234 222333", call.getDataString());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void callWithoutLocationsOrTelephonyShowsAToast() {
		MainActivity main = startMain();
		shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		top(main, 0).findViewById(R.id.btnCall).performClick();
		assertEquals("Your device doesn't support this feature.", ShadowToast.getTextOfLatestToast());
		// Telephony is still off here, yet clearing App.location gives a different toast, so the
		// missing-locations check must come before the telephony check.
		App.location = null;
		top(main, 0).findViewById(R.id.btnCall).performClick();
		assertEquals("Sorry, Call functionality is temporarily unavailable.", ShadowToast.getTextOfLatestToast());
	}
}
