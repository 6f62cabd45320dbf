/*
 * Launches the title screen, prints each title button's key and whether it is visible, and then
 * draws the window into an ARGB bitmap that it saves as a PNG. NATIVE graphics mode makes the
 * drawing produce real pixels, which Robolectric's default mode does not.
 */
package com.peltatra.SmartRoom01.Activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start in its host: launches the title from the launcher intent, prints what the
 * title screen shows and writes target/title.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends GameHarness {
	@Test
	public void start() throws Exception {
		launch();
		// MainButtonMap is used raw, so its entries come back as Object and have to be cast.
		for (Object entry : new MainButtonMap(title).entrySet()) {
			Map.Entry button = (Map.Entry) entry;
			boolean shown = ((View) button.getValue()).getVisibility() == View.VISIBLE;
			System.out.println("title button " + button.getKey() + ": " + (shown ? "visible" : "hidden"));
		}
		View root = title.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The relative path resolves against the working directory; if target does not exist
		// there, opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/title.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/title.png");
	}
}
