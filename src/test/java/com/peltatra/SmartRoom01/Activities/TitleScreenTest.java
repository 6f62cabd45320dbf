/*
 * Launches the title screen and checks what loading leaves behind: the parsed Document, the ad
 * view's placement and which buttons show with no save and outside Japan. It then covers the
 * three-page help screen, switching between Japanese and English texts and images, and the
 * more-games link shown under a Japanese locale. Button images are compared by the raw resource id
 * their drawable was created from.
 */
package com.peltatra.SmartRoom01.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.ImageView;
import android.view.View;

import com.peltatra.SmartRoom01.R;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest extends GameHarness {
	/**
	 * Robolectric's drawable shadow keeps the resource id the drawable was made from, so images
	 * can be compared with R.raw constants.
	 */
	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchLoadsTheDataAndShowsTheTitle() {
		launch();
		// After launch no progress dialog is left behind.
		assertNull(title.progressDialog);
		assertEquals(6, title.controllers.size());
		Document doc = Document.getInstance();
		// Right after launch the current scene is already 3 and scene 19 has been parsed, so all
		// the room data was read.
		assertEquals(3, doc.getCurrentScene());
		assertEquals("SCN_脱出失敗", doc.getScene(19).getText());
		// The ad view is attached directly under mainViewController.
		assertSame(title.mainViewController, title.adView.getParent());
		// Without a save there is nothing to continue; outside Japan no "more games".
		assertEquals(View.INVISIBLE, title.loadButton.getVisibility());
		assertEquals(View.INVISIBLE, title.moreGamesButton.getVisibility());
		assertEquals(View.VISIBLE, title.helpButton.getVisibility());
	}

	@Test
	public void helpTurnsItsThreePagesAndCloses() {
		launch();
		title.helpButton.performClick();
		CHelpActivity help = startedBy(title, CHelpActivity.class);
		assertEquals("1/3", help.pageLabel.getText().toString());
		// The previous button is hidden on the first page and the next button on the last, and
		// each page turn plays the page sound.
		assertEquals(View.INVISIBLE, help.prevButton.getVisibility());
		help.nextButton.performClick();
		help.nextButton.performClick();
		assertEquals("3/3", help.pageLabel.getText().toString());
		assertEquals(View.INVISIBLE, help.nextButton.getVisibility());
		assertEquals(R.raw.graphic_interface_help_help_en_03, imageOf(ReflectionHelpers.getField(help, "imageView")));
		SoundPool sounds = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound_page));
		help.prevButton.performClick();
		assertEquals("2/3", help.pageLabel.getText().toString());
		assertEquals(View.VISIBLE, help.nextButton.getVisibility());
		help.closeButton.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void languageSwitchesTextsAndButtonImages() {
		launch();
		Document doc = Document.getInstance();
		// Index 1 shows the en images and index 0 the jp ones, as the start button's resource
		// shows before and after the tap.
		assertEquals(1, doc.getLanguageIndex());
		assertEquals(R.raw.graphic_interface_buttons_en_start, imageOf(title.startButton));
		title.languageButton.performClick();
		assertEquals(0, doc.getLanguageIndex());
		assertEquals(R.raw.graphic_interface_buttons_jp_start, imageOf(title.startButton));
		assertEquals("そこには何もない", doc.getLocalizedName(131));
		// A second tap switches back, which the English help image confirms.
		title.languageButton.performClick();
		assertEquals(R.raw.graphic_interface_buttons_en_help, imageOf(title.helpButton));
	}

	@Test
	public void moreGamesShowsInJapanAndOpensItsPage() {
		// The default locale is shared by the whole process, so it is put back in finally and does
		// not leak into other tests.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			launch();
			// Under a Japanese locale the game starts at language index 0.
			assertEquals(0, Document.getInstance().getLanguageIndex());
			assertEquals(View.VISIBLE, title.moreGamesButton.getVisibility());
			title.moreGamesButton.performClick();
			Intent page = shadowOf(title).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("market://search?q=pub:peltatra", page.getDataString());
		} finally {
			Locale.setDefault(before);
		}
	}
}
