/*
 * Configures a three-dial combination lock on top of PuzzleTask: setupParts supplies answer 362,
 * ten states per dial, frame offsets and scene positions, while the answer callbacks set or clear
 * save flag 4, show message lines and choose the sound PuzzleTask plays after the tick.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.SaveData;

import javax.microedition.khronos.opengles.GL10;

public class LockCofferTask extends PuzzleTask {

	private final int digitBase = 10;
	private final int digitCount = 3;

	public LockCofferTask(GL10 gl) {
		super(gl);
		this.setState(modeInit);
	}

	@Override
	protected void onPartsTouched(){
		soundIndex = 3;
	}

	@Override
	protected void setupParts() {
		this.setAnswer(362);
		this.setActiveCount(digitCount);
		this.setStateKey(16);
		for (int i = 0; i < digitCount; i++) {
			String objectName = String.format("タッチ%d", i);
			parts[i].setLookupName(objectName);
			parts[i].setStateCount(digitBase);
			parts[i].setOffPosition(50);
			parts[i].setOnPosition(40);
			this.loadPartPosition(i, "SCN_金庫拡大_ナンバー");
		}
		
		logDigits(362);
	}

	@Override
	protected void onCorrectAnswer(int currentAnswer) {
		Log2.info("info", "CMiniGameLockCoffer#onCorrectAnswer");
		SaveData.setFlag(4, true);
		playLine(23);
		soundIndex = 4;
	}

	@Override
	protected void onIncorrectAnswer(int currentAnswer) {
		Log2.info("info", "CMiniGameLockCoffer#onIncorrectAnswer");

		// The failure line and sound 5 play only while flag 4 is still set, such as right after a
		// correct answer, so other wrong turns play just the touch sound 3.
		if (SaveData.getFlag(4)) {
			playLine(24);
			soundIndex = 5;
		}

		SaveData.setFlag(4, false);
	}

	@Override
	protected void onDispose(GL10 gl) {
		super.onDispose(gl);
	}
}
