/*
 * Sends a POST on an AsyncTask background thread and reports to an OnPostingListener.
 * onPreparePosting runs on the UI thread before the request, and onPostingResult receives the
 * response text afterwards. Parameters must be added with addParam before post(), because
 * doInBackground sends whatever the client holds at that moment.
 */
package com.ems.rowlandbrothers.http;

import android.os.AsyncTask;

import com.ems.rowlandbrothers.event.OnPostingListener;
import com.sydabex.http.RequestMethod;
import com.sydabex.http.RestClient;

public class Poster extends AsyncTask<Integer, Void, String> {
	private RestClient client;
	private final OnPostingListener postingListener;
	public Poster(String url, OnPostingListener postListener) {
		this.postingListener = postListener;

		client = new RestClient(url);
		// The socket read timeout is 30 000 ms, and connecting gets 10 000 ms.
		client.setSocketTimeout(30 * 1000);
		client.setConnectionTimeout(10000);
	}
	
	public void addParam(String name, String value) {
		client.AddParam(name, value);
	}
	
	@Override
	protected void onPreExecute() {
		postingListener.onPreparePosting();
	}
	@Override
	protected void onPostExecute(String result) {
		postingListener.onPostingResult(result);
	}
	@Override
	protected String doInBackground(Integer... params) {
		String result = null;
		try {
			client.Execute(RequestMethod.POST);
			result = client.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void post() {
		// doInBackground ignores the integer argument; an AsyncTask runs only once, so each Poster
		// can post only once.
		execute(1);
	}
}
