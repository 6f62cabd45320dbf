/*
 * Drives the game screen end to end through GameHarness, covering the intro, moving between scenes
 * by swipe and arrow, tapping hotspots, selecting and using items, leaving through the Back
 * dialog, and the touch offset on a short screen. Expected texts are read by index from Document,
 * so the assertions follow whichever language is loaded.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.peltatra.SmartRoom01.ButtonManager;
import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.scene.BackgroundController;
import com.peltatra.SmartRoom01.task.GameTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest extends GameHarness {
	private static Document doc() {
		return Document.getInstance();
	}

	private static int scene() {
		return doc().getCurrentScene();
	}

	@Test
	public void introTypesItsLinesOnePerTapThenSetsFlag2AndLoadsItsHint() {
		launch();
		startGame(title.startButton);
		// The first intro line must type out within 200 frames without any tap.
		framesUntil(() -> doc().getLocalizedName(3).equals(message()), 200);
		for (int line = 4; line <= 6; line++) {
			final int expected = line;
			tapUntil(160, 130, () -> doc().getLocalizedName(expected).equals(message()));
		}
		tapUntil(160, 130, () -> SaveData.getFlag(2));
		assertEquals(doc().getLocalizedName(130), message());
		// The hint page loads into the web view only after flag 2 is set.
		idleUntil(() -> "http://help.example/iphone/kaiseki/98.html".equals(shadowOf(game.webView).getLastLoadedUrl()));
		assertEquals(3, scene());
	}

	@Test
	public void swipesAndArrowsMoveToTheNeighbourAndTheArrowsFollow() {
		newGame();
		ButtonManager arrows = ButtonManager.getInstance();
		assertEquals(-1, arrows.findButtonAt(160, 21)); // scene 3 has no upper neighbour
		// Right to left moves to the left neighbour, scene 2.
		drag(300, 134, 20, 134); // a swipe to the left
		assertTrue(BackgroundController.getInstance().isAnimating()); // move0203 plays
		framesUntil(GameHarness::still, 300);
		assertEquals(2, scene());
		assertEquals(10002, arrows.findButtonAt(21, 134));
		tap(299, 134); // the right arrow
		framesUntil(() -> scene() == 3 && still(), 300);
		// With no upper neighbour, five frames later the scene is unchanged and nothing animates.
		drag(160, 258, 160, 10); // a swipe up, where there is no neighbour
		frames(5);
		assertEquals(3, scene());
		assertTrue(still());
	}

	@Test
	public void tapsInspectHotspotsAndAnswerEmptySpots() {
		newGame();
		play("60,60");
		assertEquals(doc().getLocalizedName(131), message());
		play("L 80,100 L 245,130"); // the cup, then the light switch in scene 1
		assertTrue(SaveData.getFlag(19));
		play("160,140"); // the door, in the dark: a move to SCN_ドア闇
		assertEquals("SCN_ドア闇", doc().getCurrentSceneObject().getText());
		play("160,140");
		assertTrue(SaveData.getFlag(54));
		assertEquals(doc().getLocalizedName(30), message());
		idleUntil(() -> "http://help.example/iphone/kaiseki/99.html".equals(shadowOf(game.webView).getLastLoadedUrl()));
		play("i0 300,250"); // an item used on nothing, in the dark
		assertEquals(doc().getLocalizedName(29), message());
	}

	@Test
	public void itemsShowInTheirButtonsAndAreSelectedAndUsed() {
		newGame();
		play("L 80,100"); // the shelf holds the cup
		// Taking the cup sets variable 2 to 6; filling it later sets 7.
		assertEquals(6, SaveData.getVariable(2));
		assertEquals(doc().getLocalizedName(93), message());
		View cup = game.getButton(0);
		assertEquals(View.VISIBLE, cup.getVisibility());
		assertEquals(R.raw.graphic_interface_itemicons_up_cup, TitleScreenTest.imageOf(game.getButton(0)));
		play("i0");
		// Selecting copies the item's value 6 into variable 0; a second tap puts 0 back.
		assertEquals(6, SaveData.getVariable(0));
		assertEquals(R.raw.graphic_interface_itemicons_down_cup, TitleScreenTest.imageOf(game.getButton(0)));
		play("w5");
		assertEquals(doc().getLocalizedName(115), message());
		play("i0"); // a second tap puts it away
		assertEquals(0, SaveData.getVariable(0));
		play("i0 60,60"); // where nothing takes it
		// A use where nothing takes the item also leaves it deselected.
		assertEquals(doc().getLocalizedName(132), message());
		assertEquals(0, SaveData.getVariable(0));
		play("i0 240,190"); // the water fills it
		assertEquals(7, SaveData.getVariable(2));
	}

	@Test
	public void backKeyAsksAndOkEndsTheGameForAFreshOne() {
		newGame();
		play("L 80,100");
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(doc().getLocalizedName(134), shadowOf(dialog).getTitle().toString());
		assertEquals(doc().getLocalizedName(136), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button keeps playing; ten frames give it time to show no effect.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		frames(10);
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		framesUntil(game::isFinishing, 100);
		returnToTitle();
		// New game: a fresh start in scene 3 with the intro and no items.
		startGame(title.startButton);
		framesUntil(() -> doc().getLocalizedName(3).equals(message()), 200);
		assertEquals(3, scene());
		assertEquals(0, SaveData.getVariable(2));
		assertEquals(View.INVISIBLE, game.getButton(0).getVisibility());
	}

	/** A screen too short for a spacer: taps are still offset by the height above the game view. */
	@Test
	@Config(qualifiers = "w320dp-h400dp")
	public void touchOffsetOnAShortScreenIsTheBannerAndWhatIsAboveTheGameView() {
		launch();
		startGame(title.startButton);
		// With no spacer, the offset is the banner height plus the game view's top.
		assertEquals(AdsActivity.getBannerHeight() + game.glView.getTop(), game.getMargin());
	}
}
