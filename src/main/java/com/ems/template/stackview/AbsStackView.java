package com.ems.template.stackview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A view on a page's stack; showNext and showBack walk that stack.
 */
public abstract class AbsStackView extends FrameLayout {
	private final PageView parent;

	public AbsStackView(Context context, PageView parent) {
		super(context);
		this.parent = parent;
	}

	public void setContentView(int layoutId) {
		LayoutInflater.from(getContext()).inflate(layoutId, this);
	}

	public void showNext(AbsStackView view) {
		parent.showNext(view);
	}

	public void showBack() {
		parent.showBack();
	}
}
