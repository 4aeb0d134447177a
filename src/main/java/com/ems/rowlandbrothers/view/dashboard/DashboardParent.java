/*
 * Supplies the dashboard page: a page titled DASHBOARD whose root stacked view is a DashboardView
 * bound back to this page.
 */
package com.ems.rowlandbrothers.view.dashboard;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class DashboardParent extends PageView{

	public DashboardParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return new DashboardView(getContext(), this);
	}

	@Override
	public String getTitle() {
		return "DASHBOARD";
	}
}
