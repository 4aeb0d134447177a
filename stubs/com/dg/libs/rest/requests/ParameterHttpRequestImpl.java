// Stand-in for android-rest-client (com.dg.libs.rest), which no registry serves: a request with parameters, run
// over HTTP (through the app's RestClient) off the main thread; the parsed result, or the error of a failed
// connection, HTTP status or parse, reaches the callback on the main thread.
package com.dg.libs.rest.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.client.BaseRestClient.RequestMethod;
import com.dg.libs.rest.domain.ResponseStatus;
import com.dg.libs.rest.parsers.HttpResponseParser;
import com.sydabex.http.RestClient;

import java.util.ArrayList;
import java.util.List;

public abstract class ParameterHttpRequestImpl<T> {
	private final RequestMethod method;
	private final HttpResponseParser<T> parser;
	private final HttpCallback<T> callback;
	private final List<String[]> params = new ArrayList<String[]>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ParameterHttpRequestImpl(Context context, RequestMethod method, HttpResponseParser<T> parser,
			HttpCallback<T> callback) {
		this.method = method;
		this.parser = parser;
		this.callback = callback;
	}

	public abstract void execute();

	protected abstract void prepareParams();

	public void addParam(String name, String value) {
		params.add(new String[] { name, value });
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
			RestClient client = new RestClient(url);
			for (String[] param : params) {
				client.AddParam(param[0], param[1]);
			}
			client.Execute(com.sydabex.http.RequestMethod.valueOf(method.name()));
			final T result = parser.parse(client.getResponse());
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(result);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onHttpError(new ResponseStatus(-1, String.valueOf(e)));
				}
			});
		}
	}
}
