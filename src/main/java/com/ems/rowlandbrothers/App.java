/*
 * Application subclass that holds process-wide constants: API endpoints, preference keys for the
 * rating prompt, and GCM sender and action names. It also provides static slots where downloaded
 * models are kept for every screen to read. onCreate sets up the shared bitmap manager and the
 * token authentication provider before any activity starts. showToast reuses a single Toast so a
 * new message replaces the one on screen instead of queuing behind it.
 */
package com.ems.rowlandbrothers;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import com.dg.libs.rest.authentication.TokenAuthenticationProvider;
import com.ems.rowlandbrothers.model.Advice;
import com.ems.rowlandbrothers.model.Config;
import com.ems.rowlandbrothers.model.Flowers;
import com.ems.rowlandbrothers.model.Funerals;
import com.ems.rowlandbrothers.model.Location;
import com.ems.rowlandbrothers.model.TodoList;
import com.sydabex.utility.lazyload.BitmapManager;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
	public static final String APP_ICON = "app_icon.png";
	public static final String ROOT_FOLDER = "/com.ems.samplefirm/";
	public static final String THUMBNAIL_FOLDER = "/THUMBNAIL_IMAGE/";

	public static final String API_CONFIG      = "http://app.example/api/YOUR_APP_ID/config/";
	public static final String API_LOCATION    = "http://app.example/api/YOUR_APP_ID/locations/";
	public static final String API_TODOLIST    = "http://app.example/api/YOUR_APP_ID/todo/";
	public static final String API_FLOWERS     = "http://app.example/api/YOUR_APP_ID/product";
	public static final String API_FUNERALS    = "http://app.example/api/YOUR_APP_ID/item-list/";
	public static final String API_ADVICE      = "http://app.example/api/YOUR_APP_ID/services/";
	public static final String API_GET_IN_TOUCH    = "http://app.example/api/YOUR_APP_ID/contact";
    public static final String API_FEEDBACK      = "http://app.example/api/YOUR_APP_ID/feedback";
	public static final String API_REGISTER_DEVICE = "http://app.example/api/YOUR_APP_ID/push/register";

	public static final String NO_RATE_KEY = "no_rate";
	public static final String RATE_COUNT_KEY = "rate_count";
	
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String GCM_MESSAGE = "body";
	public static final String GCM_ACTION = "com.ems.rowlandbrothers.gcm.action";
	
	//objects
	public static Config config;
	/**
	 * These static models stay null until LoadingActivity.onSuccess stores each feed, so readers
	 * such as FullMapActivity and GCMIntentService check for null first.
	 */
	public static Location location;
	public static TodoList todoList;
	public static Flowers flowers;
	public static Advice advice;
	public static Funerals funerals;
	
	public static BitmapManager myBitmapManager;

	public static Toast toast;
	
	/**
	 * Starts empty and lives per Application instance; getFontManager hands out this same map, so
	 * typefaces that callers add are shared by later callers.
	 */
	private Map<String, Typeface> fontManager = new HashMap<String, Typeface>();

	public static final String APP_FOLDER_NAME = "SampleFirm";

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process, so every screen gets the same bitmap manager, rooted at
		// ROOT_FOLDER.
		myBitmapManager = BitmapManager.getInstance(ROOT_FOLDER, 20);
		TokenAuthenticationProvider.init(this);
	}
	

	public static void showToast(Context context, String message, int duration) {
		// Only the first call creates the toast, and the static field then keeps the context from
		// that call. Later calls just change text and duration, so a second message cuts the first
		// short rather than waiting for it.
		if (toast == null) {
			toast = Toast.makeText(context, message, duration);
		}

		toast.setText(message);
		toast.setDuration(duration);
		toast.show();
	}
	

	public Map<String, Typeface> getFontManager() {
		return fontManager;
	}
}
