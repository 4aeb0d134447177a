/*
 * Gives text views the sans-serif typeface, created on first use and then reused from the map App
 * holds, so every view shares one Typeface object.
 */
package com.ems.rowlandbrothers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Map;

/**
 * Applies the app's typeface, kept in App's font map.
 */
public class FontUtil {
	private static final String FONT = "sans-serif";
	private static FontUtil instance;
	private final Map<String, Typeface> fontManager;

	private FontUtil(Context context) {
		// The application object must be an App; any other type makes this cast throw.
		fontManager = ((App) context.getApplicationContext()).getFontManager();
	}

	public static FontUtil getInstance(Context context) {
		if (instance == null) {
			instance = new FontUtil(context);
		}
		return instance;
	}

	public void changeFont(TextView textView) {
		Typeface typeface = fontManager.get(FONT);
		if (typeface == null) {
			typeface = Typeface.create(FONT, Typeface.NORMAL);
			fontManager.put(FONT, typeface);
		}
		textView.setTypeface(typeface);
	}
}
