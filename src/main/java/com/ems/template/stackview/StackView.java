/*
 * A concrete stack view with no behaviour beyond AbsStackView, for plain content.
 */
package com.ems.template.stackview;

import android.content.Context;

public class StackView extends AbsStackView {
	public StackView(Context context, PageView parent) {
		super(context, parent);
	}
}
