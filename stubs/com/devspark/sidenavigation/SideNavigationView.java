// Stand-in for SideNavigation (com.devspark.sidenavigation), which no registry serves: a plain view with no menu.
package com.devspark.sidenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SideNavigationView extends LinearLayout {
	public SideNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
