package com.sydabex.utility;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

	/**
	 * Shows a progress dialog with message; the caller dismisses it.
	 */
	public static ProgressDialog showProgress(Context context, String message) {
		return ProgressDialog.show(context, null, message, true);
	}
}
