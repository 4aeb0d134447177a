package com.ems.template.configuration.application;

import android.content.Context;

/**
 * The GCM sender id, and the broadcast action that carries each message to the activity.
 */
public class GcmConfiguration {
	private final String senderId;
	private String action;

	public GcmConfiguration(Context context, String senderId) {
		this.senderId = senderId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
