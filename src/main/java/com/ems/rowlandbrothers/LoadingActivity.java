/*
 * Splash screen that fetches six feeds in parallel every time it resumes and stores each result in
 * App's static fields. Each success is reported through setDownloaded against a total of 6 from
 * getTotalDownload, progress text arrives through onProgressUpdateTask, and startMainActivity
 * opens the main screen. The first failure in a round opens a retry dialog: retry starts all six
 * requests again, while cancel goes straight to the main screen with whatever has loaded.
 */
package com.ems.rowlandbrothers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.dialog.RetryDownloadDialog;
import com.ems.rowlandbrothers.event.OnRetryButtonClick;
import com.ems.rowlandbrothers.http.HttpGet;
import com.ems.rowlandbrothers.model.Advice;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.rowlandbrothers.model.Config;
import com.ems.rowlandbrothers.model.Flowers;
import com.ems.rowlandbrothers.model.Funerals;
import com.ems.rowlandbrothers.model.Location;
import com.ems.rowlandbrothers.model.TodoList;
import com.ems.template.viewpager.activity.MSplashActivity;

public class LoadingActivity extends MSplashActivity implements
		HttpCallback<BaseModel<?>> {

	private TextView txtRun;
	/**
	 * download counts successes since the last doDownload, and error counts failures. Both are
	 * reset only when the user chooses retry.
	 */
	int download = 0;
	private boolean isPause = false;
	int error = 0;
	/**
	 * Stays true from the first error until the dialog is answered; while it is true, onPause
	 * exits the whole process.
	 */
	private boolean isCheck = false;
	private UpdateTask updateTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_loading);
		txtRun = (TextView) findViewById(R.id.txtRunLoading);
		
	}

	private void doDownload(){
		// The update task is kept in a field so the dialog buttons can cancel it before retrying
		// or leaving.
		updateTask = new UpdateTask();
		updateTask.execute();
		new HttpGet(this, this, TodoList.class, App.API_TODOLIST).executeAsync();
		new HttpGet(this, this, Advice.class, App.API_ADVICE).executeAsync();
		new HttpGet(this, this, Funerals.class, App.API_FUNERALS).executeAsync();
		new HttpGet(this, this, Config.class, App.API_CONFIG).executeAsync();
		new HttpGet(this, this, Location.class, App.API_LOCATION).executeAsync();
		new HttpGet(this, this, Flowers.class, App.API_FLOWERS).executeAsync();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so coming back to this screen fetches all six
		// feeds again.
		doDownload();
		isPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPause = true;
		// The activity finishes whenever it is paused, including when MainActivity starts. If an
		// error is pending, the process is also killed.
		finish();
		if(isCheck){
			System.exit(0);
		}
	}

	@Override
	public void onSuccess(BaseModel<?> model) {
		// Receives the count from before the increment, so the first success passes 0 and the
		// sixth passes 5.
		setDownloaded(download);
		download++;
		if (model instanceof TodoList)
			App.todoList = (TodoList) model;
		else if (model instanceof Advice)
			App.advice = (Advice) model;
		else if (model instanceof Funerals)
			App.funerals = (Funerals) model;
		else if (model instanceof Config) {
			// Stores the nested config object rather than the wrapper, then saves its icon image
			// to external storage as App.APP_ICON on a background thread.
			App.config = ((Config) model).config;
			new SaveImageAsynTask()
					.execute(App.config.icon_image_url);
		} else if (model instanceof Location) {
			App.location = (Location) model;
		} else if (model instanceof Flowers) {
			App.flowers = (Flowers) model;
		}

	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		isCheck = true;
		error += 1;
		// Only the first failure in a round opens the dialog; later failures only raise the count.
		if (error == 1) {
			OnRetryButtonClick buttonClickCheck = new OnRetryButtonClick() {

				@Override
				public void onClickButtonOK() {
					// The error is dealt with, so pausing no longer ends the process; the new
					// counter takes over from the one still waiting for the failed feed.
					isCheck = false;
					updateTask.cancel(true);
					error = 0;
					download = 0;
					doDownload();
				}

				@Override
				public void onClickButtonCancel() {
					isCheck = false;
					updateTask.cancel(true);
					Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			};
			RetryDownloadDialog retryDownloadDialog = new RetryDownloadDialog(
					this, buttonClickCheck);
			retryDownloadDialog.show();
		}
	}

	@Override
	public void onProgressUpdateTask(Integer... values) {
		txtRun.setText("Loading " + values[0] + "%");
	}

	@Override
	public int getTotalDownload() {
		// Must match the six HttpGet requests in doDownload.
		return 6;
	}

	@Override
	public void startMainActivity() {
		// isPause stops the main screen from being launched after the user has left the splash.
		if (!isPause) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}

	}
	
	class SaveImageAsynTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				DataService.saveFileDownloadToSDCard(params[0], App.APP_ICON);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Download errors are only printed, and the result is always null; nothing reads it.
			return null;
		}

	}
}
