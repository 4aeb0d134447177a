/*
 * Shows a message in a full-width dialog pinned near the top of the screen. It ignores touches
 * outside itself, so it stays until the close button or the back key closes it.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;

public class DialogNotification extends Dialog {

	public DialogNotification(Context context, String message) {
		super(context, R.style.FullHeightDialog);
		setContentView(R.layout.dialog_notification);
		
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		setCanceledOnTouchOutside(false);
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.TOP;
		layoutParams.y = 100;
		// Writing the changed attributes back with setAttributes applies the full width, the top
		// gravity and the 100-pixel offset to the window.
		getWindow().setAttributes(layoutParams);
		
		TextView textContent = (TextView) findViewById(R.id.notification_message);
		// The message is shown as plain text, not parsed as HTML.
		textContent.setText(message);
		
		Button btnClose = (Button) findViewById(R.id.btnCloseNotification);
		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
