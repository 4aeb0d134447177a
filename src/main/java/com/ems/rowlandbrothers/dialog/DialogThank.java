/*
 * Shows a thank-you description in a full-height dialog that ignores outside touches. The close
 * image is the only view registered with onClick, so any click it gets dismisses the dialog.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;

public class DialogThank extends Dialog implements View.OnClickListener {

	public DialogThank(Context context, String desc) {
		super(context, R.style.FullHeightDialog);
		setContentView(R.layout.dialog_thank);
		setCanceledOnTouchOutside(false);
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnCloseDialogThank);
		btnClose.setOnClickListener(this);
		
		TextView txtDesc = (TextView)findViewById(R.id.txtDescDialogThank);
		txtDesc.setText(desc);
	}

	@Override
	public void onClick(View v) {
		// No id check is needed because only the close button uses this listener.
		dismiss();
	}

}
