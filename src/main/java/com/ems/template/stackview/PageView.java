package com.ems.template.stackview;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.ems.template.viewpager.activity.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the pager: a stack of views whose top is shown. The main view from onCreateMainView is
 * the bottom of the stack.
 */
public abstract class PageView extends FrameLayout {
	private final BaseViewActivity activity;
	private final List<AbsStackView> stack = new ArrayList<AbsStackView>();

	public PageView(BaseViewActivity activity) {
		super(activity);
		this.activity = activity;
		showNext(onCreateMainView());
	}

	public abstract AbsStackView onCreateMainView();

	public abstract String getTitle();

	public BaseViewActivity getActvity() {
		return activity;
	}

	public AbsStackView getCurrentView() {
		return stack.get(stack.size() - 1);
	}

	public void showNext(AbsStackView view) {
		stack.add(view);
		show(view);
	}

	/**
	 * Pops the top view; the main view stays.
	 */
	public void showBack() {
		if (stack.size() > 1) {
			stack.remove(stack.size() - 1);
			show(getCurrentView());
		}
	}

	private void show(AbsStackView view) {
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The current view gets the key first; then Back on a stack deeper than one goes back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getCurrentView().onKeyDown(keyCode, event)) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && stack.size() > 1) {
			showBack();
			return true;
		}
		return false;
	}

	public void onPageSelected() {
	}
}
