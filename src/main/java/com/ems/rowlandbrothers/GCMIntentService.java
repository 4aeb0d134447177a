/*
 * Handles push messaging. When GCM registration succeeds, it posts the device token and device
 * details to the register endpoint, and it marks the device as registered on the server only when
 * the reply's status is "OK". An incoming push becomes a system notification that opens the
 * loading screen or the main screen. The service is its own GcmAction and its own posting
 * listener, which is why onLoadAction returns this.
 */
package com.ems.rowlandbrothers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ems.rowlandbrothers.event.OnPostingListener;
import com.ems.rowlandbrothers.http.Poster;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.template.configuration.application.GcmConfiguration;
import com.ems.template.gcm.AbsGCMIntentService;
import com.ems.template.gcm.GcmAction;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;

public class GCMIntentService extends AbsGCMIntentService implements GcmAction,
		OnPostingListener {

	/**
	 * Set in onRegistered, before the post starts, and read when the post's result arrives in
	 * onPostingResult.
	 */
	private Context context;
	/**
	 * Android creates services through a public no-argument constructor, so this one supplies the
	 * sender ID from App.
	 */
	public GCMIntentService() {
        super(App.GCM_SENDER_ID);
    }

	public GCMIntentService(String senderId) {
		super(senderId);
	}
	
	@Override
	protected GcmAction onLoadAction(GcmConfiguration configuration) {
		return this;
	}

	@Override
	public void onPreparePosting() {
		
	}

	@Override
	public void onPostingResult(String result) {
		try {
			Gson g = new Gson();
			// Malformed JSON throws and is swallowed below, and a status other than "OK" is
			// ignored; both leave the registered-on-server flag unchanged.
			BaseModel baseReponse = g.fromJson(result, BaseModel.class);
			if (baseReponse != null && baseReponse.status != null
					&& baseReponse.status.equalsIgnoreCase("OK")) {
				GCMRegistrar.setRegisteredOnServer(context, true);
			}
		} catch (Exception ex) {
		}
		
	}

	@Override
	public void showNotification(Context context, Intent intent) {
		String msg = intent.getStringExtra(App.GCM_MESSAGE);
		NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        
        Class<?> activityClass;
        // A null App.config means the feeds are not in memory, for example after the process was
        // restarted, so a tap goes through LoadingActivity to fetch them first.
        if(App.config == null){
        	activityClass = LoadingActivity.class;
		}else{
			activityClass = MainActivity.class;
		}    
        Intent notificationIntent = new Intent(context, activityClass);
        // With CLEAR_TOP and SINGLE_TOP, an instance already running is brought to the front
        // rather than a second one being stacked on it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
                .setTicker(msg).setWhen(System.currentTimeMillis()).setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg).setContentIntent(contentIntent).setAutoCancel(true).getNotification();
        // Every notification uses the fixed id 0, so a new push replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0, notification);
	}

	@Override
	public void onReceiveMessage(Context context, Intent intent) {
		
	}

	@Override
	public GcmConfiguration getConfiguration() {
		GcmConfiguration config = new GcmConfiguration(this, App.GCM_SENDER_ID);
		config.setAction(App.GCM_ACTION);
		return config;
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		this.context = context;
		// The device token, OS release, model and fixed app id go out as form parameters; the
		// result comes back to onPostingResult.
		Poster posterAsyn = new Poster(App.API_REGISTER_DEVICE, this);
		posterAsyn.addParam("device_token", registrationId);
		posterAsyn.addParam("ios_version", Build.VERSION.RELEASE);
		posterAsyn.addParam("device_type", "android");
		posterAsyn.addParam("device_name", Build.MODEL);
		posterAsyn.addParam("app_id", "YOUR_APP_ID");
		posterAsyn.post();
	}

    
}
