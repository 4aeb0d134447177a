package com.sydabex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ems.rowlandbrothers.AppTestBase;
import com.facebook.android.AsyncFacebookRunner;
import com.sydabex.facebook.model.ImageShareFacebook;
import com.sydabex.facebook.model.ShareArticle;
import com.sydabex.facebook.share.ShareFacebook;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ShareFacebookTest extends AppTestBase {

	@Test
	public void postsAPhotoAndAnArticleAfterLoginAndReportsEach() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> shared = new ArrayList<Boolean>();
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
		await(() -> shared.size() == 2 && shared.get(1));
		request = AsyncFacebookRunner.requests.get(AsyncFacebookRunner.requests.size() - 1);
		assertTrue(request, request.startsWith("POST me/feed") && request.contains("link=http://app.example/news.html"));
	}
}
