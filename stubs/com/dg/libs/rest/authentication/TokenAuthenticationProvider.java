// Stand-in for android-rest-client (com.dg.libs.rest): keeps the application context; the app sends no token.
package com.dg.libs.rest.authentication;

import android.content.Context;

public class TokenAuthenticationProvider {
	public static void init(Context appContext) {
	}
}
