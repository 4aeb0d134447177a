/*
 * A sample page showing stack navigation: its main view is a text that, when tapped, pushes a
 * second text view onto the page's stack.
 */
package com.ems.template.example.pages;

import android.view.View;
import android.widget.TextView;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.ems.template.viewpager.activity.BaseViewActivity;

/**
 * A page whose text, tapped, shows the next view on the page's stack; Back returns.
 */
public class PageViewExample extends PageView {

	public PageViewExample(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		return textView("Page: tap to show the next view", true);
	}

	private AbsStackView textView(String text, boolean next) {
		StackView view = new StackView(getContext(), this);
		TextView textView = new TextView(getContext());
		textView.setText(text);
		// Only the main view gets a listener, so the pushed view is a dead end and the stack never
		// grows past two views.
		if (next) {
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNext(textView("Next view: Back returns", false));
				}
			});
		}
		view.addView(textView);
		return view;
	}

	@Override
	public String getTitle() {
		return "PAGE";
	}
}
