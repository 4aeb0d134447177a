/*
 * Base class for the app's Robolectric tests. Before each test it starts a StubServer on
 * stubs/data and fills App's static feed fields by parsing the same JSON files; after the test it
 * stops the server. Helpers start MainActivity, fetch the top view of a pager page, fake a
 * pull-down gesture, poll a condition while running the main looper, and gather a view tree's
 * visible texts into one string for assertions. Because the @Before reassigns every feed field, a
 * test may change them without affecting the next one.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ems.rowlandbrothers.http.Parser;
import com.ems.rowlandbrothers.model.Advice;
import com.ems.rowlandbrothers.model.Config;
import com.ems.rowlandbrothers.model.Flowers;
import com.ems.rowlandbrothers.model.Funerals;
import com.ems.rowlandbrothers.model.Location;
import com.ems.rowlandbrothers.model.TodoList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stand-in server on the sample data of stubs/, and gives the feeds to App as LoadingActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Reset together with the feeds, so no test starts with a value left by the test before.
		App.toast = null;
		server = new StubServer(new File("stubs/data")).start();
		// The parsed Config object wraps the settings, and only its config field is stored in App.
		App.config = ((Config) parse(Config.class, "config")).config;
		App.location = (Location) parse(Location.class, "locations");
		App.todoList = (TodoList) parse(TodoList.class, "todo");
		App.advice = (Advice) parse(Advice.class, "services");
		App.funerals = (Funerals) parse(Funerals.class, "item-list");
		App.flowers = (Flowers) parse(Flowers.class, "product");
	}

	/** Pulls the list down from its top and lets go. */
	protected static void pull(View view) {
		// Presses at y 10, moves to y 300 after 50 ms, then lifts: a 290-pixel drag from the
		// list's top, which the tests expect to start a refresh.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	/** The view on top of page position's stack. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T top(MainActivity main, int position) {
		return (T) main.getPages().get(position).getCurrentView();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Object parse(Class<?> type, String feed) throws Exception {
		return new Parser(type).parse(new String(Files.readAllBytes(new File("stubs/data/" + feed + ".json").toPath()), "UTF-8"));
	}

	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the main looper until done answers true; fails after ten seconds, or millis. */
	protected static void await(Callable<Boolean> done) throws Exception {
		await(done, 10000);
	}

	/**
	 * The condition is checked before any wait, so one that is already true returns at once.
	 * Between checks it sleeps 20 ms so background threads can progress, then runs the queued
	 * main-looper tasks, where their posted results are delivered. fail throws, which ends the
	 * loop.
	 */
	protected static void await(Callable<Boolean> done, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts a person sees in view, list rows included, joined by newlines. */
	protected static String texts(View view) {
		List<String> out = new java.util.ArrayList<String>();
		texts(view, out);
		return String.join("\n", out);
	}

	protected static void texts(View view, List<String> out) {
		// Hidden and gone views are skipped along with their children, so only what is shown ends
		// up in the text.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Adapter views are read through their adapter, building each row with getView, so every
		// row counts and not only the children attached at the time. An adapter view without an
		// adapter falls through to its children.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				texts(list.getAdapter().getView(i, null, list), out);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString().trim());
		}
	}
}
