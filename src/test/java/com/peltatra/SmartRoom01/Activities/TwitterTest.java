/*
 * Covers sharing from the end screen: the offline refusal, the OAuth sign-in that leaves the game
 * for the browser and returns through the callback to the title, and posting a tweet with the
 * clear-time footer. twitter4j reaches StandInTwitterServer over loopback, and browse() plays the
 * browser's part by reading the redirect from the authorization page. send() taps send and
 * confirms the result dialog. Each test calls StandInTwitterServer.shared() first, because
 * twitter4j must not read its configuration before the server has set it.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitterstub.StandInTwitterServer;

/** Sharing from the end screen: signing in to Twitter and posting, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest extends GameHarness {
	/** The browser's part: opens the authorization page and reads where it redirects. */
	static String browse(String url) throws IOException {
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		// With redirects off, the 302's Location header, the callback carrying the token and
		// verifier, can be read rather than fetched.
		page.setInstanceFollowRedirects(false);
		// Anything other than 302 means the server did not accept the request token, for example
		// with a 401.
		assertEquals(302, page.getResponseCode());
		return page.getHeaderField("Location");
	}

	@Test
	public void shareSignsInAndReopensTheEndScreen() throws Exception {
		StandInTwitterServer server = StandInTwitterServer.shared();
		CEndActivity end = EndScreenTest.playToEnd(this);
		ConnectivityManager connectivity = end.getSystemService(ConnectivityManager.class);
		// The real network info is kept so it can be restored; with a null active network, share
		// shows the offline alert.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		end.shareButton.performClick();
		assertEquals("device is offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(end.isFinishing());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		end.shareButton.performClick();
		// Online but with no token, share finishes the end screen with result 3. The game passes
		// that same code on to the title, which then opens the browser and finishes.
		assertEquals(3, shadowOf(end).getResultCode());
		shadowOf(game).receiveResult(end.getIntent(), 3, null);
		framesUntil(game::isFinishing, 100);
		assertEquals(3, shadowOf(game).getResultCode());
		returnToTitle();
		idleUntil(title::isFinishing);
		Intent browser = shadowOf(title).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The authorization URL carries the request token the server has just issued.
		assertTrue(browser.getDataString().startsWith(server.baseUrl() + "oauth/authorize?oauth_token="));

		// The browser follows the redirect to the callback, which the manifest routes to the title.
		Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(browse(browser.getDataString())));
		// The package manager picks the activity the manifest declares for the callback URI, so
		// the test does not name that target itself.
		callback.setComponent(title.getPackageManager().resolveActivity(callback, 0)
				.getComponentInfo().getComponentName());
		ActivityController<SmartRoom01AndroidActivity> again =
				Robolectric.buildActivity(SmartRoom01AndroidActivity.class, callback).setup();
		idleUntil(() -> shadowOf(again.get()).peekNextStartedActivity() != null);
		startedBy(again.get(), CEndActivity.class);
		SharedPreferences prefs = SmartRoom01AndroidActivity.getPrefs();
		assertEquals(callback.getDataString(), prefs.getString("intent_uri", null));
		// The stored token and secret must be the exact pair the server issued at the access-token
		// step.
		assertTrue(server.issued(prefs.getString("oauth_token", null), prefs.getString("oauth_token_secret", null)));
		assertTrue(again.get().hasOAuthToken());
		// Tearing the extra activity down keeps it from outliving the test.
		again.pause().stop().destroy();
	}

	@Test
	public void tweetPostsTextAndFooter() throws Exception {
		// A token the stand-in issues through twitter4j's own sign-in calls.
		StandInTwitterServer server = StandInTwitterServer.shared();
		// The token is fetched here directly through twitter4j with the app's consumer key and
		// callback, so this test does not depend on the sign-in flow above.
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(SmartRoom01AndroidActivity.CONSUMER_KEY, SmartRoom01AndroidActivity.CONSUMER_SECRET);
		RequestToken request = twitter.getOAuthRequestToken(SmartRoom01AndroidActivity.CALLBACK_URL);
		String verifier = Uri.parse(browse(request.getAuthorizationURL())).getQueryParameter("oauth_verifier");
		AccessToken token = twitter.getOAuthAccessToken(request, verifier);

		CEndActivity end = EndScreenTest.playToEnd(this);
		SharedPreferences prefs = SmartRoom01AndroidActivity.getPrefs();
		// commit writes synchronously, so the token is in place before share is tapped.
		prefs.edit().putString("oauth_token", token.getToken())
				.putString("oauth_token_secret", token.getTokenSecret()).commit();
		SoundManager.getInstance().playMusic(0); // stands for music still playing at the end
		MediaPlayer music = ReflectionHelpers.getField(SoundManager.getInstance(), "musicPlayer");
		end.shareButton.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState()); // stopped and released
		CTweetActivity tweet = startedBy(end, CTweetActivity.class);

		// Dividing the stored time by 60 gives seconds here; for example 45000 gives 750, which
		// the format below shows as 12:30.
		int seconds = prefs.getInt("sns_game_cleartime", 0) / 60;
		Document doc = Document.getInstance();
		String footer = doc.getLocalizedName(140) + doc.getLocalizedName(141)
				+ String.format(" %02d:%02d", seconds / 60, seconds % 60);
		assertEquals(footer, tweet.footerEdit.getText().toString());
		tweet.inputEdit.setText("Out at last!");
		String text = "Out at last! " + footer;
		// The counter shows 140 minus the length of the input, a space and the footer together.
		assertEquals(String.valueOf(140 - text.length()), tweet.charCountView.getText().toString());
		assertEquals("Twitterにメッセージを投稿しました。", send(tweet));
		int posts = server.posted.size();
		// The last post on the server matches the full text, the space and footer included.
		assertEquals(text, server.posted.get(posts - 1));

		// A token the stand-in never issued is refused.
		prefs.edit().putString("oauth_token", "1-neverissued").commit();
		end.shareButton.performClick();
		// The server refuses the unknown token with 401, so the app shows its failure message and
		// the post count stays the same.
		assertEquals("Twitterへの投稿に失敗しました。", send(startedBy(end, CTweetActivity.class)));
		assertEquals(posts, server.posted.size());
	}

	/** Taps send, waits for the alert and closes the screen with its button; gives the alert's message. */
	private static String send(CTweetActivity tweet) {
		// The earlier dialog is remembered so the wait ends only on a new alert, not on one left
		// over from a previous send.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tweet.sendButton.performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the button click queued, so the tweet screen has finished before the
		// check.
		idle();
		assertTrue(tweet.isFinishing());
		return shadowOf(alert).getMessage().toString();
	}
}
