/*
 * AddParam builds an encoded parameter string; Execute then sends it and stores the response body
 * as UTF-8 text for getResponse. Timeouts must be set before Execute.
 */
package com.sydabex.http;

import com.sydabex.utility.HTTPClientUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * An HTTP request to url: GET sends the params in the query, POST sends them form-encoded.
 */
public class RestClient {
	private final String url;
	private final StringBuilder params = new StringBuilder();
	private int socketTimeout = 30000, connectionTimeout = 15000;
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void AddParam(String name, String value) {
		try {
			// Each name and value is URL-encoded, and every pair after the first is joined by &.
			// Adding "q" = "a b" and then "n" = "1" gives q=a+b&n=1.
			params.append(params.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setSocketTimeout(int timeout) {
		socketTimeout = timeout;
	}

	public void setConnectionTimeout(int timeout) {
		connectionTimeout = timeout;
	}

	public void Execute(RequestMethod method) throws Exception {
		boolean post = method == RequestMethod.POST;
		HttpURLConnection connection = (HttpURLConnection) new URL(
				post || params.length() == 0 ? url : url + "?" + params).openConnection();
		connection.setConnectTimeout(connectionTimeout);
		connection.setReadTimeout(socketTimeout);
		if (post) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
		}
		response = new String(HTTPClientUtil.read(connection), "UTF-8");
	}

	public String getResponse() {
		return response;
	}
}
