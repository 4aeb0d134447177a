/*
 * Drives MainActivity's menu dialog through Robolectric. Each step taps the menu tab, takes the
 * latest shown dialog as the DialogMenu and taps one of its buttons. It then checks which pager
 * page is current, the contact view's isShowNext state and which dialog is showing.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ems.rowlandbrothers.dialog.DialogMenu;
import com.ems.rowlandbrothers.dialog.DialogShare;
import com.ems.rowlandbrothers.view.contact.ContactUsView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTestBase {

	/**
	 * This relies on the tab click showing the menu dialog at once, so that ShadowDialog's latest
	 * dialog is the menu; the cast fails if any other dialog came last.
	 */
	private static DialogMenu openMenu(MainActivity main) {
		main.findViewById(R.id.btnMenuTab).performClick();
		return (DialogMenu) ShadowDialog.getLatestDialog();
	}

	@Test
	public void mapExpandsTheContactMapContactShowsItAndShareOpensSharing() {
		MainActivity main = startMain();
		top(main, 4).findViewById(R.id.btnFeedBack).performClick();
		openMenu(main).findViewById(R.id.btnMapDialogMenu).performClick();
		// Page 4 holds the contact view, and the map button must both move the pager there and
		// leave that view with isShowNext set.
		assertEquals(4, main.getViewPager().getCurrentItem());
		ContactUsView contact = top(main, 4);
		assertTrue(contact.isShowNext());

		// Moving to page 0 first shows that the contact button itself brings the pager back to
		// page 4, and that it clears isShowNext on the same view object.
		main.getViewPager().setCurrentItem(0);
		DialogMenu menu = openMenu(main);
		menu.findViewById(R.id.btnContactDialogMenu).performClick();
		assertEquals(4, main.getViewPager().getCurrentItem());
		assertFalse(contact.isShowNext());
		assertFalse(menu.isShowing());

		openMenu(main).findViewById(R.id.btnShareDialogMenu).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogShare);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
