/*
 * Configures a four-panel puzzle in which each of four parts cycles through four states, matched
 * against answer 114. The value is kept in save variable 15, and flag 41 records whether it is
 * solved.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.SaveData;

import javax.microedition.khronos.opengles.GL10;

public class TouchPanelTask extends PuzzleTask {

	private final int partTotal = 4;
	private final int statesPerPart = 4;

	public TouchPanelTask(GL10 gl) {
		super(gl);
		this.setState(modeInit);
	}

	@Override
	protected void onPartsTouched(){
		soundIndex = 6;
	}

	@Override
	protected void setupParts() {
		// In base 4 over four parts, 114 = 1*64 + 3*16 + 0*4 + 2, so the panels must read 1, 3, 0,
		// 2 from part 0.
		this.setAnswer(114);
		this.setActiveCount(partTotal);
		this.setStateKey(15);

		for (int i = 0; i < partTotal; i++) {

			String name = String.format("Touch%d", i);
			parts[i].setLookupName(name);
			// 部品の状態数を設定する。
			parts[i].setStateCount(statesPerPart);
			parts[i].setOffPosition(60);
			// onPositionは指定しない。
			this.loadPartPosition(i, "SCN_Touch_");
		}
	}

	@Override
	protected void onCorrectAnswer(int currentAnswer) {
		Log2.info("info", "CMiniGameLockPanelPicture#onCorrectAnswer");
		SaveData.setFlag(41, true);
	}

	@Override
	protected void onIncorrectAnswer(int currentAnswer) {
		SaveData.setFlag(41, false);
	}
}
