/*
 * Robolectric tests of the advice page, pager position 1. Tapping a row pushes its detail, and the
 * close button or the back key pops it without leaving the page. Typing in the search box filters
 * rows by title, and pulling the list reloads the feed or toasts on failure.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ems.rowlandbrothers.model.Advice;
import com.ems.rowlandbrothers.view.advice.AdviceView;
import com.ems.template.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdviceTest extends AppTestBase {

	@Test
	public void tapShowsTheDetailAndCloseOrBackReturns() {
		MainActivity main = startMain();
		main.getViewPager().setCurrentItem(1);
		AdviceView advice = top(main, 1);
		ListView list = ((PullToRefreshListView) advice.findViewById(R.id.listViewService)).getAdapterView();
		// Clicks the second row; its detail is expected to be titled Cremation, with its text
		// loaded into the WebView.
		list.performItemClick(null, 1, 1);
		assertTrue(advice.isShowNext());
		assertEquals("Cremation", ((TextView) advice.findViewById(R.id.txtTitleService)).getText().toString());
		assertTrue(shadowOf((WebView) advice.findViewById(R.id.txtDescService)).getLastLoadDataWithBaseURL().data
				.contains("What happens at a cremation."));
		advice.findViewById(R.id.btnCloseService).performClick();
		assertFalse(advice.isShowNext());
		list.performItemClick(null, 0, 0);
		// Back pops the detail pushed by the row 0 click, and the pager stays on page 1 instead of
		// going to the dashboard.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(advice.isShowNext());
		assertEquals(1, main.getViewPager().getCurrentItem());
	}

	@Test
	public void searchFiltersTitlesAsTypedAndClearShowsAll() throws Exception {
		AdviceView advice = top(startMain(), 1);
		final ListView list = ((PullToRefreshListView) advice.findViewById(R.id.listViewService)).getAdapterView();
		EditText search = (EditText) advice.findViewById(R.id.editSearch);
		// Leading spaces and upper case still match one title, so the filter is expected to trim
		// and ignore case. The await lets the filter's result reach the list through the main
		// looper.
		search.setText("  MEMO");
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("Memorials", ((Advice) list.getAdapter().getItem(0)).title.data);
		View clear = advice.findViewById(R.id.btnClearSearch);
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		await(() -> list.getAdapter().getCount() == 3);
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void pullReloadsTheFeedAndAFailureShowsAToast() throws Exception {
		// Clearing App.advice before MainActivity starts leaves the list empty, so the first pull
		// is what loads the three rows from the server.
		App.advice = null;
		AdviceView advice = top(startMain(), 1);
		PullToRefreshListView pull = (PullToRefreshListView) advice.findViewById(R.id.listViewService);
		assertEquals(0, pull.getAdapterView().getAdapter().getCount());
		pull(pull);
		await(() -> pull.getAdapterView().getAdapter().getCount() == 3);
		assertTrue(texts(pull).contains("Last updated: "));
		// With the server stopped, the second pull must fail and show the connection toast. The
		// server is started again because stopServer stops it after the test.
		server.stop();
		pull(pull);
		await(() -> "The internet connection failed".equals(ShadowToast.getTextOfLatestToast()));
		server.start();
	}
}
