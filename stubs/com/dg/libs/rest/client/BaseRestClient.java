// Stand-in for android-rest-client (com.dg.libs.rest): only the request methods the app names.
package com.dg.libs.rest.client;

public class BaseRestClient {
	public enum RequestMethod {
		GET, POST
	}
}
