/*
 * Runs a sub-puzzle that counts down from ten seconds on two digit parts and reports when the
 * count ends through tick. The constructor sets the frame budget, disables the main game's buttons
 * and starts music 0. The first tick lays out the banners and digits. Each later tick takes one
 * frame off the count and redraws the digits, and returns finishedResult once the count reaches
 * zero.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.SoundManager;

import javax.microedition.khronos.opengles.GL10;

public class CountdownTask extends PuzzleTask {
	public CountdownTask(GL10 gl) {
		super(gl);
		count = 0;
		result = 0;
		finishedResult = 1;

		topBanner = null;
		bottomBanner = null;

		// The count is in frames, not seconds: FadeTask.millisToFrames turns maxCount seconds plus
		// 500 ms (10500 ms) into the frame total that tick decrements.
		count = (int) FadeTask.millisToFrames(maxCount * 1000 + 500);

		// GameTask.getInstance() must be non-null here, so this task can only be built while a
		// GameTask exists.
		GameTask.getInstance().setButtonsInteractive(false);
		SoundManager.getInstance().playMusic(0);
		setState(stateInit);
	}

	private void layoutBanners(GL10 gl) {
		setActiveCount(partCount);

		Vector2D point = new Vector2D();
		point.x = 57f;
		// y = 35 is shared by both banners and every digit part, and only x changes below.
		point.y = 35f;

		topBanner = new PartSpriteTask();
		topBanner.load(gl);
		// Worked example: for a frame width w, the first digit sits at screenWidth / 2 - 9 + (w +
		// 18) / 2 and the second digit 9 units to its right.
		float bannerSpacing = 18f + topBanner.getFrameWidth();

		point.x = GameConstants.screenWidth / 2f - 9f;
		topBanner.setPosition(point);

		bottomBanner = new IconSpriteTask();
		bottomBanner.load(gl);

		bottomBanner.setPosition(point);

		point.x += bannerSpacing / 2f;

		for (int i = 0; i < partCount; i++) {
			parts[i].setStateCount(10);
			parts[i].setOffPosition(98);
			parts[i].setPosition(point);
			point.x += 9f;
		}

	}

	@Override
	protected void onCorrectAnswer(int currentAnswer) {
	}

	@Override
	protected void onIncorrectAnswer(int currentAnswer) {
	}

	@Override
	protected void onDispose(GL10 gl) {
		super.onDispose(gl);
	}

	@Override
	public void draw(GL10 gl) {
		if (bottomBanner != null) {
			bottomBanner.draw(gl);
		}

		if (topBanner != null) {
			topBanner.draw(gl);
		}
		super.draw(gl);
	}

	@Override
	protected boolean usesFramebuffer() {
		return false;
	}

	@Override
	protected void setupParts() {
	}

	@Override
	protected void onPartsTouched() {
	}

	@Override
	public int tick(GL10 gl) {
		// Starts from the field result, which is 0, so ticks return 0 until the count reaches
		// zero.
		int result = this.result;
		switch (getState()) {
		case stateInit: {
			layoutBanners(gl);
			setState(stateCounting);
			break;
		}
		case stateCounting: {
			count--;
			if (count <= 0) {
				result = finishedResult;
				SoundManager.playSe(11);
				for (int i = 0; i < partCount; i++) {
					parts[i].setVisible(false);
				}
			} else {
				// remaining seconds at 60 frames per second
				int time = count / 60;
				// Worked example: count 630 gives time 10, drawn as digits 1 and 0; count 599
				// gives 9, drawn on parts[0] alone while parts[1] is hidden.
				if (time >= 10) {
					parts[0].setCurrentIndex(time / 10);
					parts[1].setCurrentIndex(time % 10);
				} else {
					parts[0].setCurrentIndex(time);
					parts[1].setVisible(false);
				}
			}

			break;
		}
		default: {
			break;
		}
		}// endSwitch

		return result;
	}

	private int count = 0;
	public int result = 0;
	public int finishedResult = 1;

	PartSpriteTask topBanner;

	IconSpriteTask bottomBanner;

	private final int partCount = 2;

	private final int maxCount = 10;

	private final int stateInit = 0;

	private final int stateCounting = 1;

}
