/*
 * A sample page with an email field and a result line under it. Each change to the text re-runs
 * the check, so the result describes the text as it stands after each edit.
 */
package com.ems.template.example.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.ems.template.viewpager.activity.BaseViewActivity;

/**
 * A page that checks the email typed in its field as it is typed.
 */
public class PageVerifyExample extends PageView {

	public PageVerifyExample(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		StackView view = new StackView(getContext(), this);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText email = new EditText(getContext());
		email.setHint("Email");
		final TextView result = new TextView(getContext());
		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				result.setText(Patterns.EMAIL_ADDRESS.matcher(s).matches() ? "Valid email" : "Invalid email");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		layout.addView(email);
		layout.addView(result);
		view.addView(layout);
		return view;
	}

	@Override
	public String getTitle() {
		return "VALIDATION";
	}
}
