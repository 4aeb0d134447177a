/*
 * Asks whether to retry a download in a full-width dialog that ignores outside touches, and
 * reports the user's choice to the OnRetryButtonClick callback passed in.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.event.OnRetryButtonClick;

public class RetryDownloadDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private OnRetryButtonClick onRetryButtonClick;

	public RetryDownloadDialog(Context context, OnRetryButtonClick onRetryButtonClick) {
		super(context, R.style.FullHeightDialog);
		setContentView(R.layout.retry_download_dialog);
		this.context = context;
		this.onRetryButtonClick = onRetryButtonClick;

		setCanceledOnTouchOutside(false);
		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

		Button btnContinue = (Button) findViewById(R.id.btnContinue);
		btnContinue.setOnClickListener(this);

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the callback runs, so a callback that starts the retry or
		// shows this dialog again works with this one already closed.
		if (v.getId() == R.id.btnContinue) {
			dismiss();
			onRetryButtonClick.onClickButtonOK();
		} else if (v.getId() == R.id.btnCancel) {
			dismiss();
			onRetryButtonClick.onClickButtonCancel();
		}
	}

}
