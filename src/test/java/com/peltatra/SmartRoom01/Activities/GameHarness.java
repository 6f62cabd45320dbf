/*
 * Lets Robolectric tests play the game end to end. launch waits for the title's real loader
 * threads by idling the main looper. startGame brings up CGameActivity and calls GameRenderer's
 * surface and frame methods on a single executor thread. Input helpers turn game coordinates into
 * touch events, draw frames, and wait on conditions with a frame or time limit. Every wait either
 * ends or fails an assertion. Tests must call launch before startGame and startGame before any
 * frame or input helper.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.scene.BackgroundController;
import com.peltatra.SmartRoom01.task.GameTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import glstub.StandInGL;

/**
 * Plays the host's part for the tests: starts the title from the launcher intent, lets its loader
 * threads finish while idling the main looper, and drives GameRenderer from a GL thread of its
 * own as GLSurfaceView does.
 */
abstract class GameHarness {
	SmartRoom01AndroidActivity title;
	CGameActivity game;
	GameRenderer renderer;
	/**
	 * Shared by every renderer call and by tearDownHost's texture release.
	 */
	final GL10 gl = StandInGL.create();
	private ActivityController<SmartRoom01AndroidActivity> titleController;
	private ExecutorService glThread;
	private Intent gameIntent;

	@Before
	public void setUpHost() {
		// Android names its UI thread "main"; GameRenderer.setButtonImage decides by that name.
		Thread.currentThread().setName("main");
		Application app = RuntimeEnvironment.getApplication();
		// Gives both sound resources a known duration of 600000 ms and no preparation delay under
		// ShadowMediaPlayer.
		for (int id : new int[] { R.raw.sound_doukasen, R.raw.sound_clear }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
					new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
	}

	@After
	public void tearDownHost() {
		if (glThread != null) {
			// shutdownNow interrupts pending GL work before textures are released from this
			// thread.
			glThread.shutdownNow();
		}
		if (TextureManager.getInstance() != null) {
			TextureManager.getInstance().releaseAll(gl);
		}
		if (titleController != null) {
			// The full pause, stop, destroy sequence lets onDestroy cancel the title's refresh
			// timer.
			titleController.pause().stop().destroy();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most 20 s. */
	static void idleUntil(BooleanSupplier condition) {
		// Loader threads run for real, so each pass runs what they posted to the main looper, then
		// sleeps 5 ms to give them time.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			SystemClock.sleep(5);
		}
	}

	SmartRoom01AndroidActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		titleController = Robolectric.buildActivity(SmartRoom01AndroidActivity.class, launcher).setup();
		title = titleController.get();
		// The start button turns visible only after loading finished and the title screen was
		// shown.
		idleUntil(() -> title.startButton != null && title.startButton.getVisibility() == View.VISIBLE);
		return title;
	}

	/** The activity the given one started last, built and set up as the system would. */
	static <T extends Activity> T startedBy(Activity parent, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started activity can be taken once.
		Intent intent = shadowOf(parent).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a title button that starts a game, and brings the game's GL surface up. */
	CGameActivity startGame(View button) {
		button.performClick();
		// Peeked before startedBy consumes it, and kept for returnToTitle's receiveResult.
		gameIntent = shadowOf(title).peekNextStartedActivity();
		game = startedBy(title, CGameActivity.class);
		renderer = game.renderer;
		// Named anything but "main", so thread-name checks treat it as off the UI thread.
		glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));
		// Robolectric may leave the view unlaid out at 0 size; the screen width and the renderer's
		// view height are used then.
		int width = game.glView.getWidth() > 0 ? game.glView.getWidth() : game.getScreenWidth();
		int height = game.glView.getHeight() > 0 ? game.glView.getHeight() : (int) renderer.getViewHeight();
		onGl(() -> {
			// Same order as GLSurfaceView: created, then changed, before any onDrawFrame.
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, width, height);
		});
		return game;
	}

	/** Runs work on the GL thread, idling the main looper until it is done. */
	void onGl(Runnable work) {
		Future<?> done = glThread.submit(work);
		// Polls instead of blocking on get, so work that posts to the main looper and waits still
		// gets its tasks run.
		while (!done.isDone()) {
			idle();
			SystemClock.sleep(1);
		}
		try {
			// get rethrows a failure from the GL thread, which becomes an AssertionError carrying
			// the cause.
			done.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Runs anything the work posted as it finished.
		idle();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			onGl(() -> renderer.onDrawFrame(gl));
		}
	}

	/** Draws frames until the condition holds, failing after max frames. */
	void framesUntil(BooleanSupplier condition, int max) {
		// The condition is checked before each frame, so at most max frames are drawn before the
		// check fails.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("condition not reached in " + max + " frames", i < max);
			frames(1);
		}
	}

	/** A finger going down at one game point and up at another, in game coordinates. */
	void drag(float fromX, float fromY, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		float sx = renderer.getScaleX();
		float sy = renderer.getScaleY();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX * sx, fromY * sy + game.getMargin(), 0);
		// Game to screen: x times scaleX, y times scaleY plus the margin; with scale 2 and margin
		// 50, game point (160,130) becomes (320,310).
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX * sx, toY * sy + game.getMargin(), 0);
		game.dispatchTouchEvent(down);
		game.dispatchTouchEvent(up);
		// Two frames let the renderer handle the pair before the next step.
		frames(2);
	}

	void tap(float x, float y) {
		drag(x, y, x, y);
	}

	/** Taps one game point until the condition holds, as a player taps through typing text. */
	void tapUntil(float x, float y, BooleanSupplier condition) {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			// Each tap adds 2 frames in drag plus these 5.
			assertTrue("condition not reached in 60 taps", i < 60);
			tap(x, y);
			frames(5);
		}
	}

	/** True once the message bar shows its whole line. */
	boolean typed() {
		String shown = game.messageView.getStrForDisp();
		// A null message counts as typed; whitespace at either end is ignored and a null shown
		// text counts as empty.
		return message() == null || message().trim().equals(shown == null ? "" : shown.trim());
	}

	static boolean still() {
		// No controller yet counts as still.
		return BackgroundController.getInstance() == null || !BackgroundController.getInstance().isAnimating();
	}

	/** Skips the intro by tapping through its lines, as a player does. */
	void skipIntro() {
		tapUntil(160, 130, () -> SaveData.getFlag(2));
		// Then up to 300 frames for the last line to type out and GameTask to report state 5.
		framesUntil(() -> typed() && GameTask.getInstance().getState() == 5, 300);
	}

	/** Launches the title, starts a new game and taps through its intro. */
	void newGame() {
		launch();
		startGame(title.startButton);
		skipIntro();
	}

	/**
	 * Plays a script of steps separated by spaces, waiting before each until the view is still and
	 * the message has typed out: L, R, U, D swipe to the left, right, upper or lower neighbour;
	 * "x,y" taps that game point; "iN" taps item button N; "wN" draws N frames.
	 */
	void play(String script) {
		// Runs of whitespace separate steps.
		for (String step : script.trim().split("\\s+")) {
			framesUntil(() -> still() && typed(), 600);
			// The typewriter turns ready one frame after its last character; a tap before that
			// only finishes the line.
			frames(2);
			char c = step.charAt(0);
			if ("LRUD".indexOf(c) >= 0) {
				int scene = Document.getInstance().getCurrentScene();
				// Example: L drags from (310,134) to (10,134), right to left; D drags from
				// (160,10) to (160,258).
				float[] to = { c == 'L' ? 10 : c == 'R' ? 310 : 160, c == 'U' ? 10 : c == 'D' ? 258 : 134 };
				float[] from = { c == 'L' ? 310 : c == 'R' ? 10 : 160, c == 'U' ? 258 : c == 'D' ? 10 : 134 };
				drag(from[0], from[1], to[0], to[1]);
				// A swipe with no neighbour never changes the scene, so this fails after 600
				// frames.
				framesUntil(() -> Document.getInstance().getCurrentScene() != scene && still(), 600);
			} else if (c == 'i') {
				game.getButton(Integer.parseInt(step.substring(1))).performClick();
				// Runs anything the click posted before the next step.
				idle();
			} else if (c == 'w') {
				frames(Integer.parseInt(step.substring(1)));
			} else {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
		}
	}

	String message() {
		return game.messageView.getStrAll();
	}

	/** Hands the game's result back to the title, as the system does when the game finishes. */
	void returnToTitle() {
		assertTrue(game.isFinishing());
		// Uses the intent kept by startGame and the game's own result code.
		shadowOf(title).receiveResult(gameIntent, shadowOf(game).getResultCode(), null);
		idle();
	}
}
