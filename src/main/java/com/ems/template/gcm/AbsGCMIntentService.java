package com.ems.template.gcm;

import android.content.Context;
import android.content.Intent;

import com.ems.template.configuration.application.GcmConfiguration;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * Hands each push message to the action's showNotification and onReceiveMessage, then broadcasts it,
 * extras kept, with the configuration's action for the activity's OnMessageReceiver.
 */
public abstract class AbsGCMIntentService extends GCMBaseIntentService {
	public AbsGCMIntentService(String senderId) {
		super(senderId);
	}

	protected abstract GcmAction onLoadAction(GcmConfiguration configuration);

	public abstract GcmConfiguration getConfiguration();

	@Override
	protected void onMessage(Context context, Intent intent) {
		GcmConfiguration configuration = getConfiguration();
		GcmAction action = onLoadAction(configuration);
		action.showNotification(context, intent);
		action.onReceiveMessage(context, intent);
		Intent broadcast = new Intent(configuration.getAction());
		broadcast.putExtras(intent);
		context.sendBroadcast(broadcast);
	}
}
