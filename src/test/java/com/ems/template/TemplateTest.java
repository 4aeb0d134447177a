/*
 * Tests template pieces apart from the app. The first test covers the example ViewPagerActivity's
 * configuration, push registration, tabs and stacked pages. The second covers FileSerializeUtil's
 * round trips through strings, shared preferences and files on external storage.
 */
package com.ems.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ems.rowlandbrothers.AppTestBase;
import com.ems.template.configuration.application.ApplicationConfiguration;
import com.ems.template.configuration.application.GcmConfiguration;
import com.ems.template.downloader.IDownloader;
import com.ems.template.downloader.ServiceLoader;
import com.ems.template.example.ViewPagerActivity;
import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.utils.FileSerializeUtil;
import com.google.android.gcm.GCMRegistrar;
import com.sydabex.common.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class TemplateTest extends AppTestBase {

	@Test
	public void exampleRegistersItsConfigurationsAndPushAndShowsFourPages() throws Exception {
		ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
		// Configuration 0 must be the GCM configuration, so the sender id is read from the first
		// entry the example registered.
		GcmConfiguration gcm = (GcmConfiguration) ApplicationConfiguration.getInstance().getConfiguration(0);
		assertEquals("YOUR_GCM_SENDER_ID", gcm.getSenderId());
		// The start of the registration service is queued on the main looper, so the looper is
		// idled before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GCMRegistrar.REGISTRATION, shadowOf(activity).getNextStartedService().getAction());
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.swipeytabs_title);
		assertEquals("VALIDATION", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(4, tabs.getChildCount());

		PageView verify = activity.getPages().get(0);
		((EditText) ((ViewGroup) verify.getCurrentView().getChildAt(0)).getChildAt(0)).setText("ann@mail.example");
		assertEquals("ann@mail.example\nValid email", texts(verify));
		final ImageView image = (ImageView) activity.getPages().get(1).getCurrentView().getChildAt(0);
		// The image on page 1 loads asynchronously, so the test waits until it holds a
		// BitmapDrawable.
		await(() -> image.getDrawable() instanceof BitmapDrawable);

		PageView page = activity.getPages().get(2);
		activity.getViewPager().setCurrentItem(2);
		AbsStackView first = page.getCurrentView();
		// Clicking the first child pushes a new stack view. Back must pop to the very same view
		// object and keep the pager on page 2 instead of leaving the page.
		first.getChildAt(0).performClick();
		assertNotSame(first, page.getCurrentView());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(first, page.getCurrentView());
		assertEquals(2, activity.getViewPager().getCurrentItem());
	}

	@Test
	public void fileSerializeUtilRoundTripsObjectsFilesAndSavedServices() throws Exception {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
		assertEquals(list, FileSerializeUtil.stringToObject(FileSerializeUtil.objectToString(list)));

		ServiceLoader loader = new ServiceLoader();
		// The value returned by getTitleDownload is the key under which the saved data is read
		// back. commit must run first so that a fresh ConfigManager can see it.
		loader.getMap().put("todo", new IDownloader() {
			public Object getObjectData() {
				return list;
			}

			public String getTitleDownload() {
				return "todo-title";
			}
		});
		ConfigManager config = new ConfigManager(RuntimeEnvironment.getApplication());
		FileSerializeUtil.saveDataFromSingletonToSharedPreferences(loader, config);
		config.commit();
		assertEquals(list, FileSerializeUtil.getDataFromSharedPreferences("todo-title",
				new ConfigManager(RuntimeEnvironment.getApplication())));

		FileSerializeUtil.saveFileDownloadToSDCard("http://app.example/api/1/todo/", "feeds");
		File saved = FileSerializeUtil.getFileIcon("http://app.example/api/1/todo/", "feeds");
		assertTrue(new String(FileSerializeUtil.fileToByteArray(saved), "UTF-8").contains("Register the death"));
		// Reading a file that does not exist must throw FileNotFoundException rather than return
		// empty bytes.
		try {
			FileSerializeUtil.fileToByteArray(new File(saved.getParent(), "missing"));
			throw new AssertionError("read a missing file");
		} catch (FileNotFoundException expected) {
		}

		String url = "http://app.example/icon.png";
		FileSerializeUtil.loadFileToSDCard(url, "/pk", RuntimeEnvironment.getApplication().getAssets());
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/icon.png").toPath()),
				FileSerializeUtil.fileToByteArray(FileSerializeUtil.getFileFromSDCard(url, "/pk")));
		// With an empty URL the saved bytes must match the bundled icon.png asset instead of the
		// served icon.
		FileSerializeUtil.loadFileToSDCard("", "/pk", RuntimeEnvironment.getApplication().getAssets());
		assertArrayEquals(Files.readAllBytes(new File("src/main/assets/icon.png").toPath()),
				FileSerializeUtil.fileToByteArray(FileSerializeUtil.getFileFromSDCard("", "/pk")));
	}
}
