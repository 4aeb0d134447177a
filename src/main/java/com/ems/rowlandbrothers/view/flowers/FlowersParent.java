/*
 * Supplies the FLOWERS page, whose root stacked view is a FlowersView with this page as its
 * parent.
 */
package com.ems.rowlandbrothers.view.flowers;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class FlowersParent extends PageView {

	public FlowersParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return new FlowersView(getContext(),this);
	}

	@Override
	public String getTitle() {
		return "FLOWERS";
	}

}
