/*
 * Plays the game from the launcher with scripted input to check the panel and dial puzzles, the
 * timed bomb with its failed ending, and the escape that leads to the end screen. The scripts
 * build on one another: TO_BOMB embeds COFFER and PANELS, and the escape case extends TO_BOMB.
 * Each case reads the results from SaveData variables and flags, from the Document's current scene
 * and from SoundManager's private fields, which it reaches by reflection.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.task.GameTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The dial puzzles, the bomb and the escape, played from the launcher as a player would. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest extends GameHarness {
	/** Scene 17's coffer: its dial hotspot opens the puzzle; taps turn the dials to 3, 6, 2. */
	static final String COFFER = "160,175 w10 124,72 w20 124,72 w20 124,72 w20 160,72 w20 160,72 w20 160,72 w20"
			+ " 160,72 w20 160,72 w20 160,72 w20 196,72 w20 196,72 w20";
	/** Scene 9's panel opens the four-panel puzzle in scene 13; taps set the panels to 1, 3, 0, 2. */
	static final String PANELS = "160,90 w10 70,85 w10 130,85 w10 130,85 w10 130,85 w10 250,85 w10 250,85 w10";
	/** From the start to the lit bomb placed at scene 8's grate: the countdown runs. */
	static final String TO_BOMB = "L 80,100 i0 240,190 L L U R U " + COFFER + " 160,175 D R " + PANELS
			+ " 160,205 D R i1 160,65 i3 245,190 R 160,120 i1 160,130 160,130 D L i2 75,190 160,200 i4 160,65"
			+ " R R i4 160,210 w5";

	/**
	 * Gives text n in the current language, so the expected messages follow whatever language the
	 * run uses.
	 */
	private static String line(int n) {
		return Document.getInstance().getLocalizedName(n);
	}

	@Test
	public void fourPanelsReadAsBase4And114SetsFlag41() {
		newGame();
		play("R U R R " + PANELS);
		// Panels 1, 3, 0, 2 read as base-4 digits: 1*64 + 3*16 + 0*4 + 2 = 114.
		assertEquals(114, SaveData.getVariable(15));
		assertTrue(SaveData.getFlag(41));
		play("D"); // leaving closes the puzzle
		// Variable 14 drops back to 0 when the puzzle closes, but the panel settings are kept for
		// reopening.
		assertEquals(0, SaveData.getVariable(14));
		play("160,90 w10 190,85 w10"); // reopened on the saved panels: 1, 3, 1, 2
		// One tap on the third panel turns it from 0 to 1, which adds 4: 1*64 + 3*16 + 1*4 + 2 =
		// 118. Flag 41 clears because only 114 sets it.
		assertEquals(118, SaveData.getVariable(15));
		assertFalse(SaveData.getFlag(41));
	}

	@Test
	public void cofferOpensAt362AndLocksWhenTurnedOff() {
		newGame();
		play("R U R U " + COFFER);
		// Dials 3, 6, 2 read as decimal digits give 362.
		assertEquals(362, SaveData.getVariable(16));
		assertTrue(SaveData.getFlag(4));
		assertEquals(line(23), message());
		// SoundManager keeps its pool private, so the test reads it by reflection and asks
		// Robolectric's shadow which sounds were played.
		SoundPool sounds = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound_key_open));
		play("196,72 w20");
		// One more turn of the third dial gives 363, which drops flag 4 and shows a different
		// message.
		assertEquals(363, SaveData.getVariable(16));
		assertFalse(SaveData.getFlag(4));
		assertEquals(line(24), message());
	}

	@Test
	public void bombExplodesIntoTheFailedEndingAtZero() {
		newGame();
		play(TO_BOMB);
		// While the countdown runs, flag 45 is set, the music is playing and taps are blocked.
		assertTrue(SaveData.getFlag(45));
		MediaPlayer music = ReflectionHelpers.getField(SoundManager.getInstance(), "musicPlayer");
		assertTrue(music.isPlaying());
		assertFalse(ButtonManager.getInstance().isInteractive());
		// Allows up to 1200 frames for the countdown to run out and switch to scene 19.
		framesUntil(() -> Document.getInstance().getCurrentScene() == 19, 1200);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState()); // stopped and released
		assertEquals("SCN_脱出失敗", Document.getInstance().getCurrentSceneObject().getText());
		assertEquals(line(26), message());
		framesUntil(() -> GameTask.getInstance().getState() == 12, 600); // the ending waits for a tap
		tap(160, 130);
		framesUntil(game::isFinishing, 100);
		returnToTitle();
	}

	@Test
	public void survivingTheBombLeadsToTheEscapeAndTheEndScreen() {
		newGame();
		play(TO_BOMB + " R 160,210"); // hiding under the desk sets flag 46
		framesUntil(() -> GameTask.getInstance().getState() == 5, 600); // the white-out passes
		// With flag 45 clear the countdown has stopped, and play resumes in scene 9.
		assertFalse(SaveData.getFlag(45));
		assertEquals(9, Document.getInstance().getCurrentScene());
		play("L 160,210 L D L i5 160,195 i0 160,195 160,195 L L 160,140 i6 160,140 160,140");
		assertTrue(SaveData.getFlag(68));
		assertEquals(line(10), message());
		// The end screen starts by itself some frames after the escape message.
		framesUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 600);
		startedBy(game, CEndActivity.class);
		// The clear time kept in variable 17 is also written to preferences; TwitterTest reads it
		// back from there to build the expected tweet footer.
		assertEquals(SaveData.getVariable(17), SmartRoom01AndroidActivity.getPrefs().getInt("sns_game_cleartime", -1));
		// The web view's load happens in queued work, so idleUntil keeps running that work until
		// the page URL appears.
		idleUntil(() -> "http://help.example/iphone/kaiseki/100.html".equals(shadowOf(game.webView).getLastLoadedUrl()));
	}
}
