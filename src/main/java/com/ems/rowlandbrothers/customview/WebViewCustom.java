/*
 * A WebView that always reports itself as a text editor, so the soft keyboard can be raised for
 * input fields in its pages. The three constructors just forward to WebView's, so it can be
 * created from code or from XML.
 */
package com.ems.rowlandbrothers.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewCustom  extends WebView{
    public WebViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewCustom(Context context) {
        super(context);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
