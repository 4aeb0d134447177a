/*
 * Runs ShareFacebook directly on a bare Activity. checkLoginBeforePost logs in when needed and
 * then posts; the last AsyncFacebookRunner request shows what was sent, and the callback's boolean
 * list records the results in order. The second test checks that a new ShareFacebook leaves the
 * stored session unchanged, and that an empty post reports failure on the main thread.
 */
package com.sydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ems.rowlandbrothers.AppTestBase;
import com.facebook.android.AsyncFacebookRunner;
import com.sydabex.facebook.model.ImageShareFacebook;
import com.sydabex.facebook.model.ShareArticle;
import com.sydabex.facebook.share.ShareFacebook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareFacebookTest extends AppTestBase {

	@Test
	public void postsAPhotoAndAnArticleAfterLoginAndReportsEach() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> shared = new ArrayList<Boolean>();
		// The lambda records each isShared result, and awaiting on the list's size is how the test
		// knows the background request has finished.
		ShareFacebook share = new ShareFacebook(activity, "123456", isShared -> shared.add(isShared));
		ImageShareFacebook photo = new ImageShareFacebook();
		photo.message = "Our new branch";
		photo.image = new byte[] { 1, 2, 3 };
		share.checkLoginBeforePost(photo);
		await(() -> shared.size() == 1);
		String request = AsyncFacebookRunner.requests.get(AsyncFacebookRunner.requests.size() - 1);
		assertTrue(request, request.startsWith("POST me/photos") && request.contains("Our new branch"));

		ShareArticle article = new ShareArticle();
		article.link = "http://app.example/news.html";
		article.quote = "News";
		share.checkLoginBeforePost(article);
		// This also requires the second result to be true, so the article post must have
		// succeeded.
		await(() -> shared.size() == 2 && shared.get(1));
		request = AsyncFacebookRunner.requests.get(AsyncFacebookRunner.requests.size() - 1);
		assertTrue(request, request.startsWith("POST me/feed") && request.contains("link=http://app.example/news.html"));
	}

	@Test
	public void aNewSharerKeepsTheSessionAndAFailedPostEndsOnTheMainThread() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> shared = new ArrayList<Boolean>();
		ShareArticle article = new ShareArticle();
		article.link = "http://app.example/news.html";
		article.quote = "News";
		new ShareFacebook(activity, "123456", isShared -> shared.add(isShared)).checkLoginBeforePost(article);
		await(() -> shared.size() == 1);
		// The first share stores its token in the facebook-session preferences, and constructing a
		// second sharer must leave that token unchanged.
		SharedPreferences session = activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		String token = session.getString("access_token", null);

		final List<Boolean> onMain = new ArrayList<Boolean>();
		ShareFacebook share = new ShareFacebook(activity, "123456", isShared -> {
			onMain.add(Looper.myLooper() == Looper.getMainLooper());
			shared.add(isShared);
		});
		assertEquals(token, session.getString("access_token", null));
		// With every field of the article empty, the share must be reported as not shared. The
		// callback must still run on the main looper, even though the runner completes on its own
		// thread.
		article.name = "";
		article.link = "";
		article.quote = "";
		share.checkLoginBeforePost(article);
		await(() -> shared.size() == 2);
		assertFalse(shared.get(1));
		assertTrue(onMain.get(0));
		// No dialog may remain showing after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
