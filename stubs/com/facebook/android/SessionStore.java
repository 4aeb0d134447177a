// Stand-in for the Facebook Android SDK v2 (com.facebook.android), which no registry serves and whose sign-in
// service is not rebuilt: keeps the session token in the app's preferences.
package com.facebook.android;

import android.content.Context;

public class SessionStore {
	public static boolean save(Facebook session, Context context) {
		return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit()
				.putString("access_token", session.getAccessToken()).commit();
	}

	public static boolean restore(Facebook session, Context context) {
		session.setAccessToken(context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
				.getString("access_token", null));
		return session.isSessionValid();
	}
}
