// Stand-in for the Facebook Android SDK v2 (com.facebook.android), which no registry serves and whose sign-in
// service is not rebuilt: each request is kept in requests and completed off the
// main thread with the id of the post it made, or with an error for a post that says nothing.
package com.facebook.android;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AsyncFacebookRunner {
	public static final List<String> requests = new ArrayList<String>();

	public interface RequestListener {
		void onComplete(String response);

		void onFacebookError(FacebookError e);
	}

	public AsyncFacebookRunner(Facebook facebook) {
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int id;
				synchronized (requests) {
					requests.add(httpMethod + " " + graphPath + " " + parameters);
					id = requests.size();
				}
				if (parameters.isEmpty()) {
					listener.onFacebookError(new FacebookError("Missing message or attachment"));
				} else {
					listener.onComplete("{\"id\":\"" + id + "\"}");
				}
			}
		}).start();
	}
}
