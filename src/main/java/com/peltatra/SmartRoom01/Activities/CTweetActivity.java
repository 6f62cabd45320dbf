/*
 * Builds a screen with an editable input and a read-only footer holding the clear time, and
 * recomputes the remaining character count after every input edit. Sending builds a fresh
 * AsyncTwitter client from the consumer pair and the stored access token. It registers
 * TweetStatusListener, counts the request on the launcher's shared counter and posts input plus
 * footer without blocking. AsyncTwitter calls back on its own threads, so state is volatile and
 * showAlertOnUiThread moves dialog work onto the UI thread.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.auth.AccessToken;

import com.peltatra.SmartRoom01.parse.Document;

/**
 * Tweet screen: the player's text plus a fixed footer with the clear time, posted through
 * twitter4j's AsyncTwitter with the saved access token. TweetStatusListener reports the result.
 */
public class CTweetActivity extends AdsActivity implements View.OnClickListener, TextWatcher {
	/**
	 * The count subtracts the whole posted text, footer and joining space included, so it goes
	 * negative once the text is longer than this.
	 */
	private static final int MAX_LENGTH = 140;

	SmartRoom01AndroidActivity mainActivity = null;
	ImageButton sendButton = null;
	TextView charCountView = null;
	EditText inputEdit = null;
	EditText footerEdit = null;
	RelativeXibLayout mainView = null;
	/**
	 * Starts as NONE; read and written from different threads through getState and setState.
	 */
	private volatile TweetResult state = TweetResult.NONE;

	TweetResult getState() {
		return state;
	}

	void setState(TweetResult state) {
		this.state = state;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainActivity = SmartRoom01AndroidActivity.getInstance();

		mainView = new RelativeXibLayout(this);
		RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setContentView(mainView, prm);

		sendButton = new ImageButton(this);
		sendButton.setOnClickListener(this);
		charCountView = new TextView(this);
		inputEdit = new EditText(this);
		inputEdit.addTextChangedListener(this);
		footerEdit = new EditText(this);
		// A null key listener makes the footer uneditable while it is still shown and still
		// counted.
		footerEdit.setKeyListener(null);
		footerEdit.setText(footerText());

		mainView.buildViews("tweetviewcontroller", new TweetViewMap(this), this);
		showAds(mainView);
		// Called once by hand, because the watcher only fires on later edits and footerEdit has
		// none.
		updateCount();
	}

	/**
	 * Lines 140 and 141 with the clear time the game saved, in frames at 60 per second.
	 */
	private String footerText() {
		Document doc = Document.getInstance();
		// Example: 7384 stored frames / 60 = 123 s, formatted as 123 / 60 = 2 and 123 % 60 = 3,
		// giving " 02:03"; a missing value gives " 00:00".
		int seconds = SmartRoom01AndroidActivity.getPrefs().getInt("sns_game_cleartime", 0) / 60;
		return doc.getLocalizedName(140) + doc.getLocalizedName(141)
				+ String.format(" %02d:%02d", seconds / 60, seconds % 60);
	}

	private String tweetText() {
		// The space always joins the two parts, so even an empty input posts a space before the
		// footer.
		return inputEdit.getText().toString() + " " + footerEdit.getText().toString();
	}

	/** Shows how many characters are left. */
	private void updateCount() {
		charCountView.setText(String.valueOf(MAX_LENGTH - tweetText().length()));
	}

	@Override
	public void onClick(View v) {
		if (v.equals(sendButton)) {
			mainView.setViewAnimate(sendButton);
			SharedPreferences prefs = SmartRoom01AndroidActivity.getPrefs();
			AsyncTwitter twitter = new AsyncTwitterFactory().getInstance();
			twitter.setOAuthConsumer(SmartRoom01AndroidActivity.CONSUMER_KEY, SmartRoom01AndroidActivity.CONSUMER_SECRET);
			// Same preference keys that hasOAuthToken checks in the launcher.
			twitter.setOAuthAccessToken(new AccessToken(prefs.getString("oauth_token", ""),
					prefs.getString("oauth_token_secret", "")));
			twitter.addListener(new TweetStatusListener(this));
			// Incremented before updateStatus so the request already counts as pending while it is
			// in flight.
			mainActivity.getPendingTwitterRequests().incrementAndGet();
			twitter.updateStatus(tweetText());
		}
	}

	/**
	 * Its button goes through TweetFinishListener, which closes the screen after a post.
	 */
	void showAlert(String title, String message, String button, String detailMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		// A null detail leaves the message as is; otherwise the detail goes on a second line.
		builder.setMessage(detailMessage == null ? message : message + "\n" + detailMessage);
		builder.setPositiveButton(button, new TweetFinishListener(this));
		// Not cancelable, so the button and its TweetFinishListener are the only way out.
		builder.setCancelable(false);
		builder.create().show();
	}

	void showAlertOnUiThread(String title, String message, String button, String detailMessage) {
		// Dialogs must be shown from the UI thread, so the four strings travel in
		// TweetPostRunnable and run there.
		runOnUiThread(new TweetPostRunnable(this, title, message, button, detailMessage));
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateCount();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
