/*
 * Tests of the LoadingActivity splash, which downloads the feeds, shows its progress and then
 * starts MainActivity. One test clears feeds and checks that they are refilled and that the app
 * icon is saved to external storage. Another serves a data folder without product.json so that one
 * feed fails, then checks the retry dialog's cancel and continue. The last sets the download
 * counter to its total and runs an UpdateTask, showing that reaching the total alone opens
 * MainActivity.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.ems.rowlandbrothers.dialog.RetryDownloadDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

public class LoadingTest extends AppTestBase {

	private static Intent awaitNextActivity(final LoadingActivity loading) throws Exception {
		final Intent[] next = new Intent[1];
		// Allows thirty seconds rather than await's default ten.
		await(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null, 30000);
		return next[0];
	}

	@Test
	public void loadsTheSixFeedsSavesTheIconAndOpensMain() throws Exception {
		// Only these three feeds are cleared; the assertions below show the splash filled them
		// again.
		App.config = null;
		App.location = null;
		App.flowers = null;
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = awaitNextActivity(loading);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Loading 100%", ((TextView) loading.findViewById(R.id.txtRunLoading)).getText().toString());
		assertEquals("consumer-key", App.config.twitter_key);
		assertEquals(3, App.location.matches.size());
		assertEquals("£45.00", App.flowers.matches.get(0).price);
		final File icon = new File(Environment.getExternalStorageDirectory(), "SampleFirm/app_icon.png");
		// The file is polled until non-empty, then its bytes must equal the served icon.
		await(() -> icon.length() > 0);
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/data/icon.png").toPath()),
				Files.readAllBytes(icon.toPath())));
	}

	@Test
	public void aFailedFeedAsksToRetryCancelOpensMainAndContinueLoadsAgain() throws Exception {
		server.stop();
		// The temporary folder holds every sample file except product.json, so only the flowers
		// feed fails.
		File data = Files.createTempDirectory("data").toFile();
		for (File file : new File("stubs/data").listFiles()) {
			if (!file.getName().equals("product.json")) {
				Files.copy(file.toPath(), new File(data, file.getName()).toPath());
			}
		}
		server = new StubServer(data).start();
		ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
		LoadingActivity loading = controller.get();
		await(() -> ShadowDialog.getLatestDialog() instanceof RetryDownloadDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		// Pausing as MainActivity opens must not end the process (System.exit would end this run). The counter
		// that waited for the failed feed is stopped, so the next splash's counter can run.
		controller.pause();

		// The five other feeds are cleared, and the await waits for the splash to reload them and
		// for the retry dialog that the still-missing product feed raises.
		App.config = null;
		App.todoList = null;
		App.advice = null;
		App.funerals = null;
		App.location = null;
		controller = Robolectric.buildActivity(LoadingActivity.class).setup();
		loading = controller.get();
		await(() -> ShadowDialog.getLatestDialog().isShowing() && App.config != null && App.todoList != null && App.advice != null
				&& App.funerals != null && App.location != null);
		// Putting product.json back before Continue lets the retried download succeed, so
		// MainActivity opens.
		Files.copy(new File("stubs/data/product.json").toPath(), new File(data, "product.json").toPath());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
		assertEquals(MainActivity.class.getName(), awaitNextActivity(loading).getComponent().getClassName());
		controller.pause();
	}

	@Test
	public void theCounterEndsWhenAllPartsAreCountedDone() throws Exception {
		// Only create runs, then the counter is forced to its total, so a single UpdateTask run
		// should start MainActivity.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).create().get();
		loading.setDownloaded(loading.getTotalDownload());
		loading.new UpdateTask().execute();
		assertEquals(MainActivity.class.getName(), awaitNextActivity(loading).getComponent().getClassName());
	}
}
