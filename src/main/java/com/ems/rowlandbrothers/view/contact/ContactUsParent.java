/*
 * Page wrapper for the contact screen: it builds a ContactUsView, with itself as parent, as its
 * main view, and gives the page title.
 */
package com.ems.rowlandbrothers.view.contact;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class ContactUsParent extends PageView {
	
	public ContactUsParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return new ContactUsView(getActvity(), this);
	}

	@Override
	public String getTitle() {
		return "CONTACT US";
	}
}
