package com.ems.template.configuration.application;

/**
 * The base url of the web service.
 */
public class ServerConfiguration {
	private final String url;

	public ServerConfiguration(String url) {
		this.url = url;
	}
}
