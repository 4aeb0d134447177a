// Stand-in for the Facebook Android SDK v2 (com.facebook.android), which no registry serves and whose sign-in
// service is not rebuilt: a request listener that ignores errors.
package com.facebook.android;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onFacebookError(FacebookError e) {
	}
}
