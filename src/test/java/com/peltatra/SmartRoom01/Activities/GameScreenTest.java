package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.task.GameTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest extends GameHarness {
	private final Document doc() {
		return Document.getInstance();
	}

	@Test
	public void introTypesItsLinesOnePerTapThenSetsFlag2AndLoadsItsHint() {
		launch();
		startGame(title.startButton);
		framesUntil(() -> doc().getLocalizedName(3).equals(message()), 200);
		for (int line = 4; line <= 6; line++) {
			final int expected = line;
			tapUntil(160, 130, () -> doc().getLocalizedName(expected).equals(message()));
		}
		tapUntil(160, 130, () -> SaveData.getFlag(2));
		assertEquals(doc().getLocalizedName(130), message());
		idleUntil(() -> "http://help.example/iphone/kaiseki/98.html".equals(shadowOf(game.webView).getLastLoadedUrl()));
		assertEquals(3, doc().pushIndent());
	}
}
