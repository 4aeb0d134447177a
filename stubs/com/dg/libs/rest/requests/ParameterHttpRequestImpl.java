// Stand-in for android-rest-client (com.dg.libs.rest), which no registry serves: a request with parameters, run
// over HttpURLConnection off the main thread; the parsed result or the error reaches the callback on the main thread.
package com.dg.libs.rest.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.client.BaseRestClient.RequestMethod;
import com.dg.libs.rest.domain.ResponseStatus;
import com.dg.libs.rest.parsers.HttpResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class ParameterHttpRequestImpl<T> {
	private final Context context;
	private final RequestMethod method;
	private final HttpResponseParser<T> parser;
	private final HttpCallback<T> callback;
	private final StringBuilder params = new StringBuilder();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ParameterHttpRequestImpl(Context context, RequestMethod method, HttpResponseParser<T> parser,
			HttpCallback<T> callback) {
		this.context = context;
		this.method = method;
		this.parser = parser;
		this.callback = callback;
	}

	public abstract void execute();

	protected abstract void prepareParams();

	public void addParam(String name, String value) {
		try {
			params.append(params.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void executeAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute();
			}
		}).start();
	}

	protected void runRequest(String url) {
		prepareParams();
		try {
			boolean post = method == RequestMethod.POST;
			HttpURLConnection connection = (HttpURLConnection) new URL(
					post || params.length() == 0 ? url : url + "?" + params).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(params.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			if (code / 100 != 2) {
				fail(new ResponseStatus(code, connection.getResponseMessage()));
				return;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			final T result = parser.parse(body.toString("UTF-8"));
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(result);
				}
			});
		} catch (Exception e) {
			fail(new ResponseStatus(-1, String.valueOf(e)));
		}
	}

	private void fail(final ResponseStatus status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onHttpError(status);
			}
		});
	}
}
