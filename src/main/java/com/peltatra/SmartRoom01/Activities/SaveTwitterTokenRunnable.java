/*
 * Completes the Twitter OAuth exchange: reads the stored callback URI, takes its oauth_verifier,
 * trades the request token for an access token and saves its token and token secret to
 * preferences. It then waits until the activity is ready or no longer loading, and posts the
 * end-screen start to the UI handler.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import twitter4j.auth.AccessToken;

import com.peltatra.SmartRoom01.Log2;

class SaveTwitterTokenRunnable implements Runnable {
	final SmartRoom01AndroidActivity activity;

	SaveTwitterTokenRunnable(SmartRoom01AndroidActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String intentUri = SmartRoom01AndroidActivity.prefs.getString("intent_uri", "");
			Uri uri = Uri.parse(intentUri);
			String oauthVerifier = uri.getQueryParameter("oauth_verifier");
			AccessToken accessToken = SmartRoom01AndroidActivity.twitter.getOAuthAccessToken(
					SmartRoom01AndroidActivity.requestToken, oauthVerifier);

			SharedPreferences.Editor editor = SmartRoom01AndroidActivity.prefs.edit();
			editor.putString("oauth_token", accessToken.getToken());
			editor.putString("oauth_token_secret", accessToken.getTokenSecret());
			editor.commit();
		} catch (Exception e) {
			Log.e("exception", e.getMessage());
		}
		// Runs on success and failure alike, so the pending count drops once per run.
		activity.pendingTwitterRequests.decrementAndGet();
		while (!activity.isReady() && activity.isLoading()) {
			try {
				Log2.info("info", "wait at saveTwitterToken");
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log2.info("info", "ready at saveTwitterToken");
		activity.uiHandler.post(new StartEndActivityRunnable(this));
	}

}
