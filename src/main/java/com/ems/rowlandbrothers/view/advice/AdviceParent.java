/*
 * Advice page in the stack-view template: it supplies an AdviceView as its main view and "ADVICE"
 * as its title.
 */
package com.ems.rowlandbrothers.view.advice;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class AdviceParent extends PageView {
	
	public AdviceParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return new AdviceView(getContext(), this);
	}

	@Override
	public String getTitle() {
		return "ADVICE";
	}

}
