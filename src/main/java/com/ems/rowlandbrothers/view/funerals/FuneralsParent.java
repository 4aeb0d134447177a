/*
 * Page whose main view is a FuneralsView created against this page, shown under the fixed title
 * FUNERALS.
 */
package com.ems.rowlandbrothers.view.funerals;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class FuneralsParent extends PageView {

	public FuneralsParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return new FuneralsView(getContext(), this);
	}

	@Override
	public String getTitle() {
		return "FUNERALS";
	}

}
