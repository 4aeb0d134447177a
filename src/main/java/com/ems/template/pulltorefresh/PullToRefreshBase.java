/*
 * Tracks the touch gesture in its own dispatch, before the child list sees it. A touch that starts
 * while the list is at its top and no refresh is running arms the pull, and each move updates the
 * header prompt. Release then either starts a refresh or restores the header. The refreshing flag
 * blocks new pulls until onRefreshComplete clears it and, if enabled, shows the update time.
 */
package com.ems.template.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * A list under a header. Pulling the list down from its top by more than the header's threshold and
 * letting go calls onRefresh once; onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final float PULL_DP = 60;
	private final TextView header;
	private final T adapterView;
	private OnRefreshListener onRefreshListener;
	private boolean showLastUpdatedText, refreshing, pulled;
	private float startY = -1;
	private String lastUpdated;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(android.view.Gravity.CENTER);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		adapterView = createAdapterView(context, attrs);
		addView(adapterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createAdapterView(Context context, AttributeSet attrs);

	public T getAdapterView() {
		return adapterView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setShowLastUpdatedText(boolean show) {
		showLastUpdatedText = show;
	}

	public void onRefreshComplete() {
		refreshing = false;
		lastUpdated = showLastUpdatedText ? "Last updated: " + DateFormat.getTimeInstance().format(new Date()) : null;
		resetHeader();
	}

	private void resetHeader() {
		header.setText(lastUpdated);
		header.setVisibility(lastUpdated == null ? View.GONE : View.VISIBLE);
	}

	private boolean isAtTop() {
		// An empty list counts as at the top. Otherwise the first item must be position 0 and its
		// top must not sit above the padding, so a partly scrolled first row blocks the pull.
		return adapterView.getChildCount() == 0 || adapterView.getFirstVisiblePosition() == 0
				&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = !refreshing && isAtTop() ? event.getY() : -1;
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0) {
				// The threshold is in pixels: 60 dp times density. With a density of 2.0, a pull
				// must move more than 120 px below the down point.
				pulled = event.getY() - startY > PULL_DP * getResources().getDisplayMetrics().density;
				header.setVisibility(View.VISIBLE);
				header.setText(pulled ? "Release to refresh" : "Pull to refresh");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulled && onRefreshListener != null) {
				refreshing = true;
				header.setText("Loading...");
				onRefreshListener.onRefresh();
			} else if (!refreshing) {
				resetHeader();
			}
			startY = -1;
			pulled = false;
			break;
		}
		// The event is always passed on, so the list still scrolls and gets taps during a pull.
		return super.dispatchTouchEvent(event);
	}
}
