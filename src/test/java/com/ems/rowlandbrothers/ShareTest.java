/*
 * Checks each button of DialogShare on a running MainActivity. Facebook and Twitter posts are
 * awaited through their toasts and then read back from the request logs. Email and SMS are checked
 * through the intents they start. Missing share keys must produce a toast instead of a share.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ems.rowlandbrothers.dialog.DialogShare;
import com.facebook.android.AsyncFacebookRunner;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ShareTest extends AppTestBase {

	/**
	 * Opens a new DialogShare for every call instead of going through the menu, so each call works
	 * whichever dialog is currently showing.
	 */
	private static void share(MainActivity main, int button) {
		DialogShare dialog = new DialogShare(main);
		dialog.show();
		dialog.findViewById(button).performClick();
	}

	/**
	 * Copies the icon over any earlier copy. The Twitter and email tests call this before
	 * startMain so that the icon file exists when the share attaches it.
	 */
	private static File savedIcon() throws Exception {
		File icon = new File(Environment.getExternalStorageDirectory(), "SampleFirm/app_icon.png");
		icon.getParentFile().mkdirs();
		Files.copy(new File("stubs/data/icon.png").toPath(), icon.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return icon;
	}

	@Test
	public void facebookPostsTheShareMessageAfterLoginAndTracksIt() throws Exception {
		MainActivity main = startMain();
		// Events are cleared after startup, so only the event sent by the share itself is compared
		// at the end.
		EasyTracker.getTracker().events.clear();
		share(main, R.id.btnShareFb);
		await(() -> "Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()));
		// requests is a static list shared across the process, so the last entry is the one this
		// share made.
		String request = AsyncFacebookRunner.requests.get(AsyncFacebookRunner.requests.size() - 1);
		assertTrue(request, request.startsWith("POST me/feed") && request.contains(main.getString(R.string.share_message))
				&& request.contains("link=http://app.example/facebook.html"));
		assertEquals("[Share Facebook/Submit//0]", EasyTracker.getTracker().events.toString());
	}

	@Test
	public void twitterAuthorizesInAWebViewThenPostsTheMessageWithTheIcon() throws Exception {
		savedIcon();
		MainActivity main = startMain();
		share(main, R.id.btnShareTwitter);
		// Authorization opens a new dialog that hosts a WebView; once the latest dialog is no
		// longer the share dialog, its authorize page can be checked.
		await(() -> !(ShadowDialog.getLatestDialog() instanceof DialogShare));
		Dialog authorize = ShadowDialog.getLatestDialog();
		WebView web = (WebView) ((ViewGroup) authorize.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://twitter.example/oauth/authorize?oauth_token=request-token", shadowOf(web).getLastLoadedUrl());
		// Calling the WebViewClient with the oauth callback URL replays the redirect of the
		// authorize page, carrying the verifier for the request token.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "oauth://sharetwitter?oauth_token=request-token&oauth_verifier=v1");
		await(() -> "Posted to Twitter".equals(ShadowToast.getTextOfLatestToast()));
		String post = server.posts.get(server.posts.size() - 1);
		assertTrue(post.startsWith("/1.1/statuses/update_with_media.json"));
		assertTrue(post.contains(main.getString(R.string.share_message)) && post.contains("PNG"));
		// The second recorded POST must be the access-token exchange, which comes ahead of the
		// status update.
		assertTrue(server.posts.get(1).startsWith("/oauth/access_token"));
	}

	@Test
	public void emailAndSmsOpenPrefilledAndMissingKeysShowAToast() throws Exception {
		File icon = savedIcon();
		MainActivity main = startMain();
		share(main, R.id.btnShareEmail);
		Intent email = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Sample Firm", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.share_message), email.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(icon), email.getParcelableExtra(Intent.EXTRA_STREAM));

		share(main, R.id.btnShareSMS);
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals(main.getString(R.string.share_message), sms.getStringExtra("sms_body"));

		// An empty Twitter secret and then a null App.config must each turn the share into a
		// toast. Config is cleared last so that the Facebook check covers the case with no config
		// at all.
		App.config.twitter_secret = "";
		share(main, R.id.btnShareTwitter);
		assertEquals("Sorry,share twitter function temporary not avaiable !", ShadowToast.getTextOfLatestToast());
		App.config = null;
		share(main, R.id.btnShareFb);
		assertEquals("Sorry,share facebook function temporary not avaiable !", ShadowToast.getTextOfLatestToast());
	}
}
