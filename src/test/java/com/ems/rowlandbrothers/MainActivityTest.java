/*
 * Tests of MainActivity. There are six tab titles in page order, and the arrow shows only away
 * from the dashboard. The back key pops a page's stack before returning to the dashboard. Start
 * and stop analytics events are recorded, and the rate prompt appears on the third opening and
 * raises no new dialog after No thanks.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ems.rowlandbrothers.dialog.DialogRate;
import com.ems.rowlandbrothers.view.contact.ContactUsView;
import com.ems.rowlandbrothers.view.contact.FeedbackView;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

	@Test
	public void showsSixTitledPagesWithArrowBackKeyAndAnalytics() throws Exception {
		// The tracker's event list is cleared, so only this activity's start and stop are
		// compared.
		EasyTracker.getTracker().events.clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(6, main.getViewPager().getAdapter().getCount());
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.swipeytabs_title);
		String titles = "";
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Each tab is a TextView; the titles are joined with a trailing semicolon into one
			// string to compare.
			titles += ((TextView) tabs.getChildAt(i)).getText() + ";";
		}
		assertEquals("DASHBOARD;ADVICE;TO DO LIST;FUNERALS;CONTACT US;FLOWERS;", titles);
		View arrow = main.findViewById(R.id.imgArrowBar);
		tabs.getChildAt(4).performClick();
		assertEquals(4, main.getViewPager().getCurrentItem());
		assertTrue(tabs.getChildAt(4).isSelected());
		assertEquals(View.VISIBLE, arrow.getVisibility());

		ContactUsView contact = top(main, 4);
		contact.findViewById(R.id.btnFeedBack).performClick();
		assertTrue(top(main, 4) instanceof FeedbackView);
		// The first back pops FeedbackView and stays on page 4. The second, with nothing left to
		// pop, returns to page 0 and hides the arrow.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(contact, top(main, 4));
		assertEquals(4, main.getViewPager().getCurrentItem());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getViewPager().getCurrentItem());
		assertEquals(View.GONE, arrow.getVisibility());

		controller.pause().stop();
		assertEquals("[start/MainActivity, stop/MainActivity]", EasyTracker.getTracker().events.toString());
	}

	@Test
	public void ratePromptShowsOnTheThirdOpeningAndNeverAfterNoThanks() {
		// The opening count carries across activities, so the first two starts show no dialog and
		// the third shows the prompt.
		startMain();
		startMain();
		assertNull(ShadowDialog.getLatestDialog());
		MainActivity main = startMain();
		DialogRate rate = (DialogRate) ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.btnRateUs).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.ems.rowlandbrothers", market.getDataString());
		assertFalse(rate.isShowing());

		// After three more starts the latest DialogRate gets No thanks. Six further starts must
		// raise no other dialog, so the latest stays that one.
		for (int i = 0; i < 3; i++) {
			startMain();
		}
		rate = (DialogRate) ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.btnNoThank).performClick();
		for (int i = 0; i < 6; i++) {
			startMain();
		}
		assertEquals(rate, ShadowDialog.getLatestDialog());
	}
}
