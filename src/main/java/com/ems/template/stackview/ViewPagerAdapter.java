/*
 * Adds the prebuilt page views to the pager as it needs them and removes them when the pager lets
 * them go. Pages are never recreated, so each PageView keeps its stack across removals.
 */
package com.ems.template.stackview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ems.template.viewpager.activity.BaseViewActivity;

import java.util.List;

/**
 * Shows the registered pages in the ViewPager, one page per position.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private final List<PageView> pages;

	public ViewPagerAdapter(BaseViewActivity activity, List<PageView> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		PageView page = pages.get(position);
		((ViewPager) container).addView(page);
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key object, so a view matches only itself.
		return view == object;
	}
}
