// Stand-in for android-rest-client (com.dg.libs.rest): the status of a failed request (-1 when no HTTP status came back).
package com.dg.libs.rest.domain;

public class ResponseStatus {
	private final int statusCode;
	private final String statusMessage;

	public ResponseStatus(int statusCode, String statusMessage) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}
}
