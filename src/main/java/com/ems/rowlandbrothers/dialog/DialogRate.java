/*
 * Asks the user to rate the app in a full-width dialog with four controls. Rate opens the app's
 * store page by package name, remind and close just dismiss, and no-thanks stores App.NO_RATE_KEY
 * as true through ConfigManager. Outside touches are ignored, so one of these controls or the back
 * key must be used.
 */
package com.ems.rowlandbrothers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.sydabex.common.ConfigManager;

public class DialogRate extends Dialog implements View.OnClickListener{
	
	private Context context;

	public DialogRate(Context context) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		setContentView(R.layout.dialog_rate);

		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		setCanceledOnTouchOutside(false);
		
		Button btnRateUs = (Button) findViewById(R.id.btnRateUs);
		btnRateUs.setOnClickListener(this);

		Button btnRemind = (Button) findViewById(R.id.btnRemind);
		btnRemind.setOnClickListener(this);

		Button btnNoThank = (Button) findViewById(R.id.btnNoThank);
		btnNoThank.setOnClickListener(this);
		
		ImageView btnClose = (ImageView)findViewById(R.id.btnCloseDialogRate);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnRateUs :
				try {
					// The market: scheme needs a store app to handle it. If none does, the
					// exception is printed and the dialog still closes.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				dismiss();
				break;
			// Remind me later only closes the dialog and stores nothing.
			case R.id.btnRemind : dismiss(); break;
			case R.id.btnNoThank :
				// The flag is committed before the dialog closes, so the choice is recorded even
				// if the caller drops the dialog right away.
				ConfigManager config = new ConfigManager(context);
				config.putBoolean(App.NO_RATE_KEY, true);
				config.commit();
				dismiss();
				break;
			case R.id.btnCloseDialogRate : dismiss(); break;
		}
	}
}
