package com.sydabex.utility.lazyload;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows a loaded bitmap in its view; called on the UI thread.
 */
public interface OnDisplayBitmapListener {
	void display(View view, Bitmap bitmap);
}
