/*
 * Supplies the tab strip with one tab view per position, inflated fresh on each call without a
 * parent. The layout's root must be a TextView, or the cast throws.
 */
package com.ems.template.stackview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.TabsAdapter;

import java.util.List;

/**
 * A tab per page, inflated from tabLayoutId (a TextView) and showing the page's title.
 */
public class TabAdapter implements TabsAdapter {
	private final Activity activity;
	private final List<PageView> pages;
	private final int tabLayoutId;

	public TabAdapter(Activity activity, List<PageView> pages, int tabLayoutId) {
		this.activity = activity;
		this.pages = pages;
		this.tabLayoutId = tabLayoutId;
	}

	@Override
	public View getView(int position) {
		TextView tab = (TextView) activity.getLayoutInflater().inflate(tabLayoutId, null);
		tab.setText(pages.get(position).getTitle());
		return tab;
	}
}
