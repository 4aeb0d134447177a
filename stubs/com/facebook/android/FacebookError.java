// Stand-in for the Facebook Android SDK v2 (com.facebook.android), which no registry serves and whose sign-in
// service is not rebuilt: an error answered by Facebook.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
