/*
 * A small popup menu near the top of the screen with three buttons. Each button forwards its tap
 * to the matching method of the OnClickMenu callback given at construction and then closes the
 * menu. Touches outside the content, and touches no button consumes, also dismiss it.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.event.OnClickMenu;

public class DialogMenu extends Dialog implements View.OnClickListener {

	private Context context;

	private OnClickMenu onClickMenu;

	public DialogMenu(Context context, OnClickMenu onClickMenu) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		this.onClickMenu = onClickMenu;
		setContentView(R.layout.dialog_menu);
		setCanceledOnTouchOutside(true);

		// set event for button click
		LinearLayout btnMap = (LinearLayout) findViewById(R.id.btnMapDialogMenu);
		btnMap.setOnClickListener(this);

		LinearLayout btnContact = (LinearLayout) findViewById(R.id.btnContactDialogMenu);
		btnContact.setOnClickListener(this);

		LinearLayout btnShare = (LinearLayout) findViewById(R.id.btnShareDialogMenu);
		btnShare.setOnClickListener(this);

		// place dialog near the top with an offset
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Gravity.TOP anchors the window to the top edge, and x and y shift it 80 pixels from that
		// anchor.
		layoutParams.gravity = Gravity.TOP;
		layoutParams.y = 80;
		layoutParams.x = 80;
	}

	/**
	 * Dialog.onTouchEvent receives touches that no view inside the window handled, so a tap on
	 * empty space dismisses the menu. Returning true marks the event as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMapDialogMenu:
			// The callback runs before dismiss, so it still sees the dialog showing.
			onClickMenu.OnClickBtnMap();
			dismiss();
			break;
		case R.id.btnContactDialogMenu:
			onClickMenu.OnClickBtnContact();
			dismiss();
			break;
		case R.id.btnShareDialogMenu:
			onClickMenu.OnClickBtnShare();
			dismiss();
			break;
		}
	}
}
