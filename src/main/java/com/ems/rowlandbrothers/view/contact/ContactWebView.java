/*
 * A stack view holding one web view that loads url with JavaScript on. Setting a plain
 * WebViewClient keeps link navigation inside this view instead of handing it to a browser.
 * hideEditText closes the soft keyboard for this view's window.
 */
package com.ems.rowlandbrothers.view.contact;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;

import com.ems.rowlandbrothers.customview.WebViewCustom;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;

/**
 * A page's view showing url in a web view.
 */
public class ContactWebView extends StackView {
	public ContactWebView(Context context, PageView parent, String url) {
		super(context, parent);
		WebViewCustom webView = new WebViewCustom(context);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		addView(webView);
	}

	public void hideEditText() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
