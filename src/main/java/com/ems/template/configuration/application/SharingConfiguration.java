package com.ems.template.configuration.application;

/**
 * The app id of a sharing service.
 */
public class SharingConfiguration {
	private final String appId;

	public SharingConfiguration(String appId) {
		this.appId = appId;
	}
}
