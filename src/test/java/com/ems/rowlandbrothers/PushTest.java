/*
 * Exercises push handling end to end. GCMIntentService is built and started by Robolectric with
 * either the registration or the receive intent. The tests then wait for the side effects: a POST
 * recorded by the test server, or a shown DialogNotification together with a status-bar
 * notification.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ems.rowlandbrothers.dialog.DialogNotification;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppTestBase {

	/**
	 * Runs the service's onCreate and then onStartCommand with flags 0 and start id 1, so the
	 * service handles the intent without any broadcast being sent.
	 */
	private static void deliver(Intent intent) {
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void registrationPostsTheDeviceAndMarksItRegistered() throws Exception {
		startMain();
		// Idling the main looper lets the startup work queued by startMain run, after which the
		// registration service start is recorded on the application shadow.
		shadowOf(Looper.getMainLooper()).idle();
		final Application app = RuntimeEnvironment.getApplication();
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMRegistrar.REGISTRATION, registration.getAction());
		deliver(registration);
		// Registration finishes asynchronously, so the test polls until the registrar marks the
		// app as registered before it reads the first recorded POST.
		await(() -> GCMRegistrar.isRegisteredOnServer(app));
		String post = server.posts.get(0);
		assertTrue(post, post.startsWith("/api/YOUR_APP_ID/push/register device_token=YOUR_GCM_SENDER_ID:"));
		assertTrue(post, post.contains("device_type=android") && post.contains("app_id=YOUR_APP_ID"));
	}

	@Test
	public void aMessageShowsANotificationThatOpensTheAppAndTheMainDialog() throws Exception {
		startMain();
		deliver(new Intent(GCMRegistrar.RECEIVE).putExtra(App.GCM_MESSAGE, "Service times changed"));
		await(() -> ShadowDialog.getLatestDialog() instanceof DialogNotification);
		assertEquals("Service times changed", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.notification_message)).getText().toString());
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification must carry the same message text, and its content intent must open
		// MainActivity; FLAG_AUTO_CANCEL makes it disappear once tapped.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Service times changed", shadowOf(notification).getContentText());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
	}
}
