/*
 * Drives the game through its in-game menu and back to the title, checking that Resume, Save and
 * Back to title each hand the game a result it acts on. It also checks that Continue restores the
 * scene, variables and flags that Save wrote. Each menu is started for a result, so the test
 * passes its result code back with receiveResult, as Robolectric does not do that by itself. A
 * second case writes a short save file by hand and shows that Continue then falls back to a fresh
 * game.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.task.GameTask;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The in-game menu and the title's Continue, which resumes what the menu saved. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameHarness {
	/** Taps the game view's menu button (btnDebug) and builds the menu it opens. */
	private CMenuActivity openMenu() {
		tap(30, 17);
		// The menu must have been started for a result under request code 100; a plain
		// startActivity would leave nothing to peek here.
		assertEquals(100, shadowOf(game).peekNextStartedActivityForResult().requestCode);
		return startedBy(game, CMenuActivity.class);
	}

	@Test
	public void menuResumesSavesAndGoesBackToTitleWhereContinueResumes() {
		newGame();
		play("L 80,100"); // the cup, in scene 2
		CMenuActivity menu = openMenu();
		assertEquals(R.raw.graphic_interface_buttons_resume, shadowOf(menu.resumeButton.getDrawable()).getCreatedFromResId());
		assertEquals(R.raw.graphic_interface_buttons_save, shadowOf(menu.saveButton.getDrawable()).getCreatedFromResId());
		menu.resumeButton.performClick();
		assertTrue(menu.isFinishing());
		// Hands the menu's result code to the game's onActivityResult, which Robolectric never
		// does on its own when the menu finishes.
		shadowOf(game).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
		// A few frames let the game act on the resume before the test checks it is still running.
		frames(5);
		assertFalse(game.isFinishing());

		menu = openMenu();
		menu.saveButton.performClick();
		assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(SaveData.getInstance().hasSaveFile());
		menu.backButton.performClick(); // Back to title
		// Back to title finishes the menu with result code 2, and the game answers that code by
		// finishing itself.
		assertEquals(2, shadowOf(menu).getResultCode());
		shadowOf(game).receiveResult(menu.getIntent(), 2, null);
		framesUntil(game::isFinishing, 100);
		returnToTitle();
		assertEquals(View.VISIBLE, title.loadButton.getVisibility());

		SaveData.getInstance().reset(); // what a new process would hold before Continue
		startGame(title.loadButton);
		// Waits up to 200 frames for the task to exist and reach state 5 before reading what
		// Continue restored.
		framesUntil(() -> GameTask.getInstance() != null && GameTask.getInstance().getState() == 5, 200);
		// Because SaveData was reset just above, this scene and the variable and flag below can
		// only have come back from the file that Save wrote.
		assertEquals(2, Document.getInstance().getCurrentScene());
		assertEquals(6, SaveData.getVariable(2));
		assertTrue(SaveData.getFlag(2));
		assertEquals(View.VISIBLE, game.getButton(0).getVisibility());
	}

	@Test
	public void continueFromASaveFileCutShortStartsAFreshGame() throws Exception {
		// Mode 0 is MODE_PRIVATE, so any earlier save file is replaced by these three bytes, which
		// are fewer than a full save holds.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("savedata.dat", 0)) {
			out.write(new byte[] { 1, 0, 1 });
		}
		launch();
		// Continue is shown because the file exists, even though it is too short to load.
		assertEquals(View.VISIBLE, title.loadButton.getVisibility());
		startGame(title.loadButton);
		// Loading the short file fails without an error: nothing is marked loaded and flag 0 keeps
		// its fresh value.
		assertFalse(SaveData.getInstance().isLoaded());
		assertFalse(SaveData.getFlag(0));
	}
}
