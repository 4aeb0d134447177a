/*
 * Shows a feedback form with name, phone, email and message fields, and posts it as JSON to the
 * backend's feedback endpoint. Tapping submit records an analytics event and calls doPost, which
 * checks the input, shows a progress dialog and starts an async request with this view as its
 * callback. The callbacks dismiss that dialog. A status of OK, ignoring case, clears the fields
 * and shows a thank-you dialog, while an HTTP error shows a toast.
 */
package com.ems.rowlandbrothers.view.contact;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.dialog.DialogNotification;
import com.ems.rowlandbrothers.dialog.DialogThank;
import com.ems.rowlandbrothers.http.HttpPost;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.rowlandbrothers.model.Form;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.gson.Gson;
import com.sydabex.utility.DialogUtils;

public class FeedbackView extends StackView implements OnClickListener,
		HttpCallback<BaseModel<?>> {
	private Context context;
	private PageView parent;
	private EditText editName, editPhone, editEmail, editMessage;
	private TextView btnSubmit;
	private ProgressDialog progressDialog;
	private DialogNotification dialog;
	private Tracker tracker;
	
	public FeedbackView(Context context, PageView parent) {
		super(context, parent);
		this.context = context;
		this.parent = parent;
		setContentView(R.layout.view_feedback);
		// EasyTracker needs the context set before getTracker is called.
		EasyTracker.getInstance().setContext(context);
		tracker = EasyTracker.getTracker();
		editName = (EditText) findViewById(R.id.editNameFeedback);
		editPhone = (EditText) findViewById(R.id.editPhoneFeedback);
		editEmail = (EditText) findViewById(R.id.editEmailFeedback);
		editMessage = (EditText) findViewById(R.id.editMessageFeedback);
		btnSubmit = (TextView) findViewById(R.id.btnSubmitFeedback);
		btnSubmit.setOnClickListener(this);
	}

	/**
	 * Sends only when all four trimmed fields are non-empty and the email matches the platform's
	 * email pattern; otherwise a notification explains which check failed.
	 */
	private void doPost() {
		String name = editName.getText().toString().trim();
		String phone = editPhone.getText().toString().trim();
		String email = editEmail.getText().toString().trim();
		String message = editMessage.getText().toString().trim();
		if (!name.equals("") && !phone.equals("") && !email.equals("")
				&& !message.equals("")) {
			if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				dialog = new DialogNotification(context, "Please check the email address is in the correct format.");
				dialog.show();
			} else {
				// The progress dialog is created only on the sending path, so the callbacks, which
				// are reached only after a request starts, always find it set.
				progressDialog = DialogUtils.showProgress(context,"Processing, please wait...");
				Form postForm = new Form();
				postForm.name = name;
				postForm.phone = phone;
				postForm.email = email;
				postForm.message = message;
				Gson gson = new Gson();
				// The form goes as a single JSON string under the data parameter, and the reply is
				// parsed as Form.
				String data = gson.toJson(postForm);
				HttpPost request = new HttpPost(context, this, Form.class, "https://app.backend.example/api/81/feedback");
				request.addParam("data", data);
				request.executeAsync();
			}
		} else {
			dialog = new DialogNotification(context, "Please fill in all fields!");
			dialog.show();
		}
	}
	
	private void clearForm() {
		editName.setText("");
		editPhone.setText("");
		editEmail.setText("");
		editMessage.setText("");
	}

	@Override
	public void onSuccess(BaseModel<?> response) {
		progressDialog.dismiss();
		// The cast holds because the request was built with Form.class as the response type.
		Form responseForm = (Form) response;
		if (responseForm.status != null
				&& responseForm.status.equalsIgnoreCase("OK")) {
			// The form is reset only on an OK status; any other status keeps the input and shows
			// nothing.
			clearForm();
			DialogThank dialogThank = new DialogThank(context, "Thank you, your message has been sent and we will be in touch shortly.");
			dialogThank.show();
		}
	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		// On a connection failure the input stays in place, so the user can retry.
		progressDialog.dismiss();
		App.showToast(context, "The internet connection failed.",Toast.LENGTH_SHORT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmitFeedback:
			tracker.trackEvent("Button Feedback", "Submit", "", 0L);
			doPost();
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard for this view's window.
	 */
	public void hideEditText() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
