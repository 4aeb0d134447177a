package com.ems.template.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * What the app does with a push message.
 */
public interface GcmAction {
	void showNotification(Context context, Intent intent);

	void onReceiveMessage(Context context, Intent intent);
}
