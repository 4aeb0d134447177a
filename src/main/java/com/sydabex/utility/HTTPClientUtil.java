package com.sydabex.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPClientUtil {

	/**
	 * The body that a GET of url answers, or null when the request fails.
	 */
	public static byte[] getBytes(String url) {
		try {
			return read((HttpURLConnection) new URL(url).openConnection());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The body of a response; an HTTP error status throws.
	 */
	public static byte[] read(HttpURLConnection connection) throws IOException {
		if (connection.getResponseCode() / 100 != 2) {
			throw new IOException("HTTP " + connection.getResponseCode() + " from " + connection.getURL());
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
