/*
 * Startup runs through onCreate: it records display metrics, opens preferences, shows a progress
 * dialog, and starts the token exchange when launched from the sign-in callback URI. It then
 * starts the loaders. The static instance and prefs are assigned there, so getInstance and
 * getPrefs return null until it has run. Title buttons start a game with startActivityForResult,
 * and onActivityResult uses the returned code to choose between beginning sign-in and showing the
 * title buttons again. busy marks a running game for the renderer, and pendingTwitterRequests is
 * shared with the tweet screen.
 */
package com.peltatra.SmartRoom01.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.TouchInput;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import xib.XibLoader;

/**
 * Title screen and launcher. onCreate starts the loader threads (layouts, room data) and
 * UiInitRunnable, which builds the title view once both have finished. The instance is shared
 * with every other screen through getInstance, and it also holds the Twitter sign-in state.
 */
public class SmartRoom01AndroidActivity extends AdsActivity implements View.OnClickListener {
	/**
	 * Replaced on every onCreate, so a recreated activity becomes the shared one.
	 */
	private static SmartRoom01AndroidActivity instance = null;
	static SharedPreferences prefs = null;
	/**
	 * Set by startOAuth; static, so they outlive the instance that set them.
	 */
	static Twitter twitter = null;
	static RequestToken requestToken = null;

	static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	/** The manifest routes this URI back to this activity. */
	static final String CALLBACK_URL = "smartroom01://twitter";
	private static final String MORE_GAMES_URL = "market://search?q=pub:peltatra";
	private static final int REQUEST_GAME = 1;

	Handler uiHandler = null;
	ProgressDismissHandler progressDismissHandler = null;
	ProgressDialog progressDialog = null;
	SoundManager soundManager = null;
	TouchInput touchInput = null;
	/**
	 * Assigned by loader threads and read on the UI thread, hence volatile; controllers stays null
	 * until loaded, and getController cannot be used before then.
	 */
	volatile Document document = null;
	volatile Map controllers = null;
	/**
	 * isReady needs this latch released and document assigned; either alone is not enough.
	 */
	final CountDownLatch readyLatch = new CountDownLatch(1);
	RelativeXibLayout mainViewController = null;
	ImageButton startButton = null;
	ImageButton loadButton = null;
	ImageButton helpButton = null;
	ImageButton moreGamesButton = null;
	ImageButton languageButton = null;
	/**
	 * Raised here for a callback token exchange and by CTweetActivity before each post.
	 */
	final AtomicInteger pendingTwitterRequests = new AtomicInteger();
	volatile boolean tokenPending = false;
	private volatile boolean loading = false;
	private volatile boolean busy = false;
	private Timer refreshTimer = null;

	public static SmartRoom01AndroidActivity getInstance() {
		return instance;
	}

	public static SharedPreferences getPrefs() {
		return prefs;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Screen size in pixels as reported by the display, portrait being requested above.
		setScreenWidth(metrics.widthPixels);
		setScreenHeight(metrics.heightPixels);
		// The game screen takes a swipe longer than a fifth of these as a move.
		setSwipeBaseWidth(metrics.widthPixels);
		setSwipeBaseHeight(metrics.heightPixels);
		setDensity(metrics.density);

		prefs = getSharedPreferences("SmartRoom01", MODE_PRIVATE);
		uiHandler = new Handler();
		// Created on the UI thread so its messages are handled there; showTitleScreen sends to it
		// from a background thread.
		progressDismissHandler = new ProgressDismissHandler(this);
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);

		// The sign-in callback: its verifier is exchanged in the background, then the end screen
		// opens again.
		Uri uri = getIntent().getData();
		if (uri != null && uri.toString().startsWith(CALLBACK_URL)) {
			// commit, unlike apply, has written the URI before the thread below starts.
			prefs.edit().putString("intent_uri", uri.toString()).commit();
			tokenPending = true;
			// Counted before the thread starts, so the request is pending from the start.
			pendingTwitterRequests.incrementAndGet();
			new Thread(new SaveTwitterTokenRunnable(this)).start();
		}

		setLoading(true);
		// Document asks SoundManager for the sound names, so the sound manager comes first.
		soundManager = new SoundManager();
		new Thread(new ViewControllerMapLoader(this)).start();
		new Thread(new RoomXmlLoader(this)).start();
		// The three threads start together; nothing here orders the two loaders.
		new Thread(new UiInitRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Still null if the activity is destroyed before the title screen came up.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		super.onDestroy();
	}

	boolean isReady() {
		return readyLatch.getCount() == 0 && document != null;
	}

	boolean isLoading() {
		return loading;
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Runs on UiInitRunnable's thread once the layouts and the room data are loaded: builds the
	 * title view, shows its buttons, dismisses the progress dialog and starts the volume timer.
	 */
	void showTitleScreen() {
		// run() is called directly, so setup, showing the buttons and dismissing the dialog happen
		// in this order on the calling thread.
		new PostSetupRunnable(this).run();
		new VisibilityRequest(this, true).run();
		progressDismissHandler.sendEmptyMessage(0);
		// A daemon timer does not keep the process alive; first run after 1 s, then every second
		// until onDestroy cancels it.
		refreshTimer = new Timer(true);
		refreshTimer.schedule(new RefreshTimerTask(this), 1000, 1000);
	}

	public XibLoader getController(String name) {
		return (XibLoader) controllers.get(name);
	}

	AtomicInteger getPendingTwitterRequests() {
		return pendingTwitterRequests;
	}

	/**
	 * Creates the title buttons, hidden until VisibilityRequest shows them, and places them with
	 * the title layout.
	 */
	void createButtons(Activity activity) {
		// Assigned before MainButtonMap is built; onClick compares by identity with these fields,
		// so the map must hold these same instances.
		startButton = new ImageButton(activity);
		loadButton = new ImageButton(activity);
		helpButton = new ImageButton(activity);
		moreGamesButton = new ImageButton(activity);
		languageButton = new ImageButton(activity);
		Map buttons = new MainButtonMap(this);
		for (Iterator i = buttons.values().iterator(); i.hasNext();) {
			View button = (View) i.next();
			button.setOnClickListener(this);
			button.setVisibility(View.INVISIBLE);
		}
		mainViewController.buildViews("viewcontroller", buttons, activity);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageView) {
			mainViewController.setViewAnimate((ImageView) v);
		}
		if (v == startButton) {
			// A new game clears saved progress and always begins in scene 3.
			SaveData.getInstance().reset();
			document.setCurrentScene(3);
			startGame();
		} else if (v == loadButton) {
			// A false load leaves the title as it is.
			if (SaveData.getInstance().load()) {
				startGame();
			}
		} else if (v == helpButton) {
			startActivity(new Intent(this, CHelpActivity.class));
		} else if (v == languageButton) {
			// Toggles between language indexes 0 and 1, then rebuilds the map only to reapply each
			// button's image under its key for the new language.
			document.setLanguageIndex(document.getLanguageIndex() == 0 ? 1 : 0);
			Map buttons = new MainButtonMap(this);
			for (Iterator i = buttons.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				mainViewController.applyButtonImage((ImageButton) entry.getValue(), "viewcontroller",
						(String) entry.getKey(), this);
			}
		} else if (v == moreGamesButton) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL)));
			} catch (ActivityNotFoundException e) {
				Log2.error("exception", e.getMessage());
			}
		}
	}

	private void startGame() {
		// Marked busy before the game activity starts, so the renderer sees a running game from
		// its first frame.
		setBusy(true);
		startActivityForResult(new Intent(this, CGameActivity.class), REQUEST_GAME);
	}

	/**
	 * Result 3 means sharing needs a sign-in first; anything else returns to the title, where
	 * btnLoad may now show.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log2.info("info", "title resultCode = " + resultCode);
		if (resultCode == 3) {
			// A new dialog replaces the reference, and the work moves to a thread so the UI stays
			// responsive.
			progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
			new Thread(new FinishActivityRunnable(this)).start();
		} else {
			// Called directly on the UI thread here, unlike in showTitleScreen.
			new VisibilityRequest(this, true).run();
		}
	}

	/**
	 * Gets a request token for CALLBACK_URL and opens its authorization page in the browser. Runs
	 * off the UI thread, since it talks to the network.
	 */
	void startOAuth() {
		try {
			twitter = new TwitterFactory().getInstance();
			twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
			requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL())));
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
	}

	boolean hasOAuthToken() {
		// Both values must be present; one alone counts as no token.
		return prefs.getString("oauth_token", null) != null
				&& prefs.getString("oauth_token_secret", null) != null;
	}

	/**
	 * True while a game runs; GameRenderer draws through its offscreen framebuffer only then.
	 */
	public boolean isActive() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * The texture filter GlRenderUtil gives every loaded texture.
	 */
	public int getFilterMode() {
		return GL10.GL_LINEAR;
	}
}
