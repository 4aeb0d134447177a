// Stand-in for SwipeyTabs (com.astuetz.viewpager.extensions), which no registry serves: a row of the adapter's
// tabs; a tap selects its page, and the selected tab follows the pager through the pager's internal listener,
// leaving the activity's own page listener in place.
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

public class SwipeyTabsView extends LinearLayout {
	private TabsAdapter adapter;

	public SwipeyTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TabsAdapter adapter) {
		this.adapter = adapter;
	}

	public void setViewPager(final ViewPager pager) {
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			View tab = adapter.getView(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(pager.getCurrentItem());
		try {
			Method internal = ViewPager.class.getDeclaredMethod("setInternalPageChangeListener",
					ViewPager.OnPageChangeListener.class);
			internal.setAccessible(true);
			internal.invoke(pager, new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					select(position);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}
}
