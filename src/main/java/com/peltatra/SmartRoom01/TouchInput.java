/*
 * Holds the latest touch for a reader that polls. onTouch records the position and phase and sets
 * the touching flag. readState copies them into caller objects and returns the flag, and reset
 * clears phase, swipe and flag. The last constructed instance is exposed statically.
 */
package com.peltatra.SmartRoom01;

import android.graphics.PointF;

import com.peltatra.SmartRoom01.parse.PointData;

public class TouchInput {

	private static TouchInput instance = null;
	private PointF touchPoint = new PointF();
	private boolean touching = false;

	TouchGesture gesture = new TouchGesture();
	int pointerId = 0;

	public TouchInput() {
		instance = this;
	}
	
	public static TouchInput getInstance(){
		return instance;
	}

	private boolean locked = false;
	/**
	 * The swipe direction is left as it is; only the position and phase change.
	 */
	public void onTouch(float x, float y, TouchPhase phase){
		touchPoint.x = x;
		touchPoint.y = y;
		gesture.setTouchPhase(phase);
		touching = true;
	}
	
	/**
	 * Nothing is cleared here, so the same touch is reported on every poll until reset.
	 */
	public boolean readState(PointData data, TouchGesture gesture){
		boolean state = touching;
		data.setX(touchPoint.x);
		data.setY(touchPoint.y);
		gesture.setTouchPhase(this.gesture.getTouchPhase());
		gesture.setSwipeDirection(this.gesture.getSwipeDirection());
		return state;
	}
	
	public void reset(){
		gesture.reset();
		touching = false;
	}
}
