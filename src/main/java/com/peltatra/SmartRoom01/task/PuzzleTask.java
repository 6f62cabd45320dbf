/*
 * Base for dial puzzles that store all their dials as one integer in a fixed radix, with part 0 as
 * the most significant digit. On the first tick the subclass's setupParts supplies answer, dial
 * count and save-variable key, and the saved value is split into digits to restore each dial. Each
 * later tick runs every active dial and rebuilds the integer. When any dial moved, it calls
 * onPartsTouched and then the correct or incorrect callback, plays soundIndex if a callback left
 * it non-negative, and saves the value. soundIndex is reset to -1 at the start of every idle tick,
 * so callbacks choose a sound for that tick only.
 */
package com.peltatra.SmartRoom01.task;

import android.graphics.PointF;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.SoundManager;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.GraphicObject;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.parse.Scene;

import javax.microedition.khronos.opengles.GL10;

public abstract class PuzzleTask extends SpriteTask{
	// UI要素。
	RotaryPart[] parts = null;

	protected abstract void setupParts();
	
	protected abstract void onCorrectAnswer(int currentAnswer);
	protected abstract void onIncorrectAnswer(int currentAnswer);
	protected abstract void onPartsTouched();

	/**
	 * Ten parts are always allocated and disposed, but only the first activeCount are drawn,
	 * ticked and read.
	 */
	protected final int maxParts = 10;
	protected int soundIndex = -1;

	public PuzzleTask(GL10 gl) {
		super();

		parts = new RotaryPart[maxParts];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = new RotaryPart(gl);
		}
	}

	@Override
	protected void onDispose(GL10 gl){
		for (int i = 0; i < parts.length; i++) {
			parts[i].dispose(gl);
			parts[i] = null;
		}

		SaveData.setVariable(14, 0);
	}

	protected final int modeInit = 0;
	protected final int modeIdle = 1;

	/**
	 * These stay at their negative or zero defaults until setupParts runs; the asserts in modeInit
	 * check that a subclass set them.
	 */
	private int stateKey = -1;
	private int activeCount = 0;
	private int answer = -1;

	public void setStateKey(int stateKey) {
		this.stateKey = stateKey;
	}

	public void setActiveCount(int activeCount) {
		this.activeCount = activeCount;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	/**
	 * Builds the object name from sceneName plus the index, e.g. "SCN_Touch_" and 2 give
	 * "SCN_Touch_2", and places part i at that object's position; a missing object only logs an
	 * error and leaves the part where it was.
	 */
	protected void loadPartPosition(int i, String sceneName) {
		try {
			Scene scene = Document.getInstance().getCurrentSceneObject();
			String objectName = String.format("%s%d", sceneName, i);
			GraphicObject gr = scene.findObject(objectName);
			if (gr == null) {
				throw new Exception("can't get by name:" + objectName);
			}
			// ローカル座標を計算する。
			PointF localPos = gr.getPlacedPosition();

			Vector2D worldPos = new Vector2D(localPos);

			// 座標を設定する。
			parts[i].setPosition(worldPos);
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}
	}

	@Override
	public void draw(GL10 gl) {
		// 組合せロックの描画。
		for (int i = 0; i < this.activeCount; i++) {
			this.parts[i].draw(gl);
		}
	}

	protected void playLine(int code) {
		String text = Document.getInstance().getLocalizedName(code);
		GameTask.getInstance().showMessage(text);
	}

	/**
	 * Returns 0 during setup or when nothing moved, 1 when a dial moved to a wrong combination, 2
	 * when it matches the answer; an exception is logged and the current ret is still returned.
	 */
	@Override
	public int tick(GL10 gl) {
		int currentComponentValue = 0;
		int currentAnswer = 0;
		int ret = 0; // general result.

		try {
			switch (getState()) {
			case modeInit:
				this.setupParts();

				assert this.answer >= 0;
				assert this.activeCount > 0;
				assert this.stateKey >= 0;

				{
					// componentに表示状態を設定する。
					currentComponentValue = SaveData.getVariable(this.stateKey);
					// The radix comes from part 0, so all active parts must share one state count.
					// With radix 10 and 3 parts the weight starts at 100, and a saved 362 gives 3,
					// 6 and 2 for parts 0, 1 and 2.
					int radix = parts[0].getStateCount();
					int digitWeight = 1;

					for (int i = 0; i < (this.activeCount - 1); i++) {
						digitWeight *= radix;
					}

					int partIndex = 0;
					while (partIndex < this.activeCount) {
						int q = currentComponentValue % digitWeight;
						int p = currentComponentValue / digitWeight;
						currentComponentValue = q;
						this.parts[partIndex].setCurrentIndex(p);
						partIndex++;
						digitWeight /= radix;
					}
				}

				this.setState(modeIdle);
				break;

			case modeIdle:
				assert this.activeCount > 0;
				{
					soundIndex = -1;

					int radix = parts[0].getStateCount();
					int changedCount = 0;
					currentComponentValue = 0;

					// Indices 3, 6, 2 fold as ((0*10+3)*10+6)*10+2 = 362.
					for (int i = 0; i < this.activeCount; i++) {
						int changed = parts[i].tick(gl);
						changedCount += changed;
						int value = parts[i].getCurrentIndex();
						currentComponentValue = (currentComponentValue * radix)
								+ value;
					}

					// Callbacks fire only on a tick where some dial moved, so a value restored at
					// setup never triggers them.
					if (changedCount > 0) {
						onPartsTouched();

						//変化があった。
						ret = 1;
						currentAnswer = currentComponentValue;
						if (answer == currentAnswer) {
							onCorrectAnswer(currentAnswer);
							ret = 2;
						}else{
							onIncorrectAnswer(currentAnswer);
							ret = 1;
						}

						logDigits(currentAnswer);

						if (this.soundIndex >= 0) {
							SoundManager.getInstance().playSound(this.soundIndex);
						}

						// 表示状態を保存する。
						SaveData.setVariable(this.stateKey, currentAnswer);
					}
				}
				break;
			}
		} catch (Exception e) {
			Log2.error("exception", e.getMessage());
		}

		return ret;
	}

	/**
	 * Uses the same digit split as modeInit but only logs, e.g. "362"; it needs activeCount and
	 * part 0's state count set first.
	 */
	void logDigits(int currentComponentValue) {
		int cv = currentComponentValue;
		int radix = parts[0].getStateCount();
		int digitWeight = 1;

		for (int i = 0; i < (this.activeCount - 1); i++) {
			digitWeight *= radix;
		}

		String logText = "";
		int partIndex = 0;
		while (partIndex < this.activeCount) {
			int q = cv % digitWeight;
			int p = cv / digitWeight;
			cv = q;
			logText += String.format("%d", p);
			partIndex++;
			digitWeight /= radix;
		}

		Log2.info("info", logText);
	}

}
