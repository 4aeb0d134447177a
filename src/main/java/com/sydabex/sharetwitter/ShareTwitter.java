/*
 * Posts a tweet on a background thread and shows the result as a toast on the UI thread. With a
 * saved token it posts directly. Without one, it fetches a request token and shows the
 * authorization page in a dialog. When that page redirects to the callback url, it trades the
 * verifier for an access token, saves the token and posts. isShareImage decides whether
 * gTwitter.file goes with the message.
 */
package com.sydabex.sharetwitter;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sydabex.common.ConfigManager;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Posts a tweet through twitter4j. Without a stored access token it first opens Twitter's
 * authorization page in a web view, takes the verifier from the callback url and stores the token.
 */
public class ShareTwitter {
	private static final String CALLBACK_URL = "oauth://sharetwitter";
	private static final String TOKEN_KEY = "twitter_access_token";
	private static final String SECRET_KEY = "twitter_access_secret";

	public boolean isShareImage;
	private final Activity activity;
	private final Twitter twitter;
	private final ConfigManager configManager;

	public ShareTwitter(Activity activity, String consumerKey, String consumerSecret, GTwitter gTwitter) {
		this.activity = activity;
		this.configManager = new ConfigManager(activity);
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(consumerKey, consumerSecret);
	}

	public void shareStatusTwitter(final GTwitter gTwitter) {
		// The saved token is read before the thread starts; its secret is read inside the thread
		// from the same preferences.
		final String token = configManager.getString(TOKEN_KEY, null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (token != null) {
						post(new AccessToken(token, configManager.getString(SECRET_KEY, null)), gTwitter);
					} else {
						authorize(twitter.getOAuthRequestToken(CALLBACK_URL), gTwitter);
					}
				} catch (Exception e) {
					// Any exception in this thread ends in the same toast, and nothing is retried.
					toast("Twitter sharing failed");
				}
			}
		}).start();
	}

	private void authorize(final RequestToken requestToken, final GTwitter gTwitter) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity);
				WebView webView = new WebView(activity);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Pages other than the callback load normally. Only the redirect to
						// CALLBACK_URL is intercepted, so the callback itself never loads in the
						// web view.
						if (!url.startsWith(CALLBACK_URL)) {
							return false;
						}
						dialog.dismiss();
						final String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
						// The token exchange is network work, so it runs off the UI thread that
						// this callback runs on.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
									configManager.putString(TOKEN_KEY, accessToken.getToken());
									configManager.putString(SECRET_KEY, accessToken.getTokenSecret());
									// The token is saved before posting, so a failed post still
									// leaves the token for the next share.
									configManager.commit();
									post(accessToken, gTwitter);
								} catch (Exception e) {
									toast("Twitter sharing failed");
								}
							}
						}).start();
						return true;
					}
				});
				webView.loadUrl(requestToken.getAuthorizationURL());
				dialog.setContentView(webView);
				dialog.show();
			}
		});
	}

	private void post(AccessToken accessToken, GTwitter gTwitter) throws Exception {
		twitter.setOAuthAccessToken(accessToken);
		StatusUpdate status = new StatusUpdate(gTwitter.message);
		if (isShareImage) {
			status.setMedia(gTwitter.file);
		}
		twitter.updateStatus(status);
		toast("Posted to Twitter");
	}

	private void toast(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
