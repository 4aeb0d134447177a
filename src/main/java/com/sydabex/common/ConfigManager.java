/*
 * Wraps the preferences file named after the package. Getters read stored values at once, while
 * put calls only stage changes in one editor shared by the instance until commit writes them
 * together.
 */
package com.sydabex.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: values put here are stored by commit().
 */
public class ConfigManager {
	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	public ConfigManager(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	/**
	 * Returns whether the write succeeded. It runs synchronously, so calling it on the main thread
	 * blocks until the file is written.
	 */
	public boolean commit() {
		return editor.commit();
	}
}
