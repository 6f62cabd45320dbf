/*
 * A single dial sprite that cycles through stateCount indices when a touch ends inside its named
 * hit area. At rest it shows frame offPosition + currentIndex, and while turning it plays
 * onPosition + currentIndex once. When that animation finishes, the part returns to idle and shows
 * the rest frame. update returns 1 for the call in which an advance happened, then clears the
 * flag.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Texture;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.TouchGesture;
import com.peltatra.SmartRoom01.TouchInput;
import com.peltatra.SmartRoom01.TouchPhase;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.PointData;
import com.peltatra.SmartRoom01.parse.PosList;

import javax.microedition.khronos.opengles.GL10;

public class RotaryPart extends SpriteTask {
	
	private final int modeInit = 0;
	private final int modeIdle = 1;
	private final int modeTurning = 2;

	private int stateCount = -1;
	private int currentIndex = -1;
	String lookupName = null;
	/**
	 * Set by advance and cleared at the end of every update, so each turn is reported exactly
	 * once.
	 */
	private boolean changed = false;
	private int offPosition = -1;
	private int onPosition = -1;

	public RotaryPart(GL10 gl) {
		super();
		Texture texture = TextureManager.getInstance().loadTexture(gl, "graphic/textures/parts/parts.png", true);

		// アニメ―タのテクスチャを設定する。
		this.setSprite(texture);
		
		this.setState(modeInit);

		currentIndex = 0;
	}

	
	public int getStateCount() {
		return stateCount;
	}
	
	@Override
	protected int update(GL10 gl) {
		switch(this.getState()) {
		case modeInit:
			this.setState(modeIdle);
			break;

		case modeIdle:{
			TouchInput ti = TouchInput.getInstance();
			PointData pt = new PointData();
			TouchGesture ges = new TouchGesture();
			boolean touched = ti.readState(pt, ges);
			// Only a touch end counts, so one tap advances once; taps during modeTurning are
			// ignored because this branch runs only in idle.
			if (touched && ges.getTouchPhase() == TouchPhase.ON_TOUCH_END){
				PosList pl = Document.getInstance().getCurrentSceneObject().findPosList(this.lookupName);
				assert pl != null;
				if (pl.containsPoint(pt)){
					this.advance();
				}
			}
		}
		break;
				
		case modeTurning:{
			if (this.getAnimator().isFinished()){
				// The state must go back to idle before moveToPosition, which does nothing while
				// turning.
				setState(modeIdle);
				this.moveToPosition(false);
			}
		}
		break;
		}
		

		int result = changed ? 1 : 0;
		changed = false;
		return result;
	}

	public void setLookupName(String name) {
		lookupName = name;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	public void setStateCount(int count) {
		this.stateCount = count;
	}

	/**
	 * Example: offPosition 50 and index 6 loop frame 56; onPosition 40 plays frame 46 once and
	 * enters modeTurning.
	 */
	protected void moveToPosition(boolean animate) {
		boolean looping = false;

		int frame = -1;
		if (this.getState() == modeIdle || this.getState() == modeInit) {
			// noop.
		} else {
			return;
		}

		// Parts with no on position jump straight to the rest frame and never enter modeTurning.
		if (animate && onPosition < 0){
			animate = false;
		}

		
		// looping is true for the rest frame and false for the turn animation.
		looping = animate ? false : true;
		
		if (animate){
			frame = this.onPosition >= 0 ? this.onPosition + this.currentIndex : -1;
		}else{
			frame = this.offPosition >= 0 ? this.offPosition + this.currentIndex : -1;
		}
		
		assert frame >= 0;
		this.getAnimator().play(frame, looping, 35);
		
		if (animate){
			this.setState(modeTurning);
		}
	}

	@Override
	protected boolean usesFramebuffer() {
		return false;
	}

	public void setCurrentIndex(int value) {
		assert value >= 0;
		assert value < this.stateCount;

		this.currentIndex = value;

		moveToPosition(false);
	}

	protected void markChanged() {
		this.changed = true;
	}

	/**
	 * Shows the rest frame for index 0 right away, before any index is set.
	 */
	public void setOffPosition(int offPosition) {
		this.offPosition = offPosition;
		
		this.getAnimator().play(
			offPosition,
			true,
			35);
	}

	public void setOnPosition(int onPosition) {
		this.onPosition = onPosition;
	}

	/**
	 * Wraps modulo stateCount, e.g. index 9 with 10 states becomes 0; ignored unless idle.
	 */
	protected void advance() {
		if (this.getState() == modeIdle) {
			// 状態を取りだし、移動する。
			currentIndex++;
			currentIndex = currentIndex % stateCount;
			this.moveToPosition(true);

			// 状態が変化したことを記録する。
			this.markChanged();
		}
	}
}
