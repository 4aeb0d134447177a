package com.ems.template.viewpager.activity;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Splash screen that animates a counter from 0 to 100 and then starts the main activity.
 * getDownloaded() tells how many of getTotalDownload() parts are finished.
 */
public abstract class MSplashActivity extends Activity{
	public Activity activity = this;
	private boolean isDone;
	private int downloaded;
	public int getDownloaded() {
		return downloaded;
	}
	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}
	public boolean isDone() {
		return isDone;
	}
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public abstract void startMainActivity();
	public abstract void onProgressUpdateTask(Integer...values);
	public abstract int getTotalDownload();

	public class UpdateTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			int count;
			int endCounter = 100;
			int counter = 0;
			try {
				while(counter < endCounter){
					// About 80 ms per tick, so a full run takes at least 8 seconds.
					Thread.sleep(80);
					count = 0;
					// With 3 parts, each step is 33 and odd is 1. While getDownloaded() is 0, counter
					// rises only to 35; it goes further only as getDownloaded() grows. A total of 0
					// throws, which is caught and ends the loop at once. A getDownloaded() of the total
					// or more counts as the last part, so the counter runs on to the end.
					int odd = (endCounter % getTotalDownload());
					for(int i = 1; i<=getTotalDownload(); i++){
						count += (endCounter / getTotalDownload());
						if(Math.min(getDownloaded(), getTotalDownload() - 1) == i-1){
							if(counter <= count+odd) counter ++;
						}
					}
					publishProgress(counter);
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			onProgressUpdateTask(progress);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			cancel(true);
			startMainActivity();
		}
	}
}
