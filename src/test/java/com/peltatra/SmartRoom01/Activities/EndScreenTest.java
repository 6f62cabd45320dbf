/*
 * Reaches the end screen through a real game run: playToEnd plays the intro through GameHarness,
 * sets flag 68, and draws frames until the game starts another activity. It then checks the saved
 * clear time. One test taps close and follows result 2 from the end screen through the game to the
 * title. The other checks the review intent and that Back finishes with result 2.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.peltatra.SmartRoom01.parse.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end screen's close, review and back, reached from the launcher through a game. */
@RunWith(RobolectricTestRunner.class)
public class EndScreenTest extends GameHarness {
	/**
	 * Launches the title, starts a game and taps through the intro; setting flag 68 then stands in
	 * for the escape, which the game answers by saving the clear time and opening the end screen.
	 */
	static CEndActivity playToEnd(GameHarness h) {
		h.newGame();
		SaveData.setFlag(68, true);
		// Up to 600 frames; peek leaves the intent queued for startedBy to take.
		h.framesUntil(() -> shadowOf(h.game).peekNextStartedActivity() != null, 600);
		CEndActivity end = startedBy(h.game, CEndActivity.class);
		// The -1 default makes a missing value fail the positive check, and the stored value must
		// equal variable 17.
		int clearTime = SmartRoom01AndroidActivity.getPrefs().getInt("sns_game_cleartime", -1);
		assertTrue(clearTime > 0);
		assertEquals(SaveData.getVariable(17), clearTime);
		return end;
	}

	@Test
	public void closeEndsTheGame() {
		CEndActivity end = playToEnd(this);
		end.closeButton.performClick();
		assertTrue(end.isFinishing());
		assertEquals(2, shadowOf(end).getResultCode());
		// Robolectric does not deliver results between activities, so the end's result is handed
		// to the game as the system would.
		shadowOf(game).receiveResult(end.getIntent(), 2, null);
		framesUntil(game::isFinishing, 100);
		assertEquals(2, shadowOf(game).getResultCode());
		returnToTitle();
	}

	@Test
	public void reviewOpensTheMarketAndBackLeaves() {
		CEndActivity end = playToEnd(this);
		end.marketButton.performClick();
		Intent market = shadowOf(end).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.peltatra.SmartRoom01", market.getDataString());
		// Opening the market leaves the end screen running.
		assertFalse(end.isFinishing());
		// Both halves of the key press are sent, as a real press does.
		end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		end.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(end.isFinishing());
		assertEquals(2, shadowOf(end).getResultCode());
	}
}
