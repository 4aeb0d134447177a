/*
 * A pull-to-refresh layout over a plain ListView; getAdapterView returns that list, which callers
 * fill with an adapter.
 */
package com.ems.template.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createAdapterView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}
}
