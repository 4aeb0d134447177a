// Stand-in for the Facebook Android SDK v2 (com.facebook.android), which no registry serves and whose sign-in
// service is not rebuilt: an error of the login dialog.
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
