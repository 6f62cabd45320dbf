/*
 * Pairs a touch phase with a swipe direction. TouchInput keeps one instance as live state and
 * copies both fields into the caller's instance in readState. reset returns both to their NONE
 * values.
 */
package com.peltatra.SmartRoom01;

public class TouchGesture {
	private TouchPhase touchPhase = TouchPhase.ON_TOUCH_NONE;
	
	private SwipeDirection swipeDirection = SwipeDirection.ON_SWIPE_NONE;
	
	public TouchPhase getTouchPhase(){
		return touchPhase;
	}

	public void setSwipeDirection(SwipeDirection swipeDirection) {
		this.swipeDirection = swipeDirection;
	}
	
	public void setTouchPhase(TouchPhase phase){
		touchPhase = phase;
	}
	
	public SwipeDirection getSwipeDirection(){
		return swipeDirection;
	}
	public void reset(){
		setTouchPhase(TouchPhase.ON_TOUCH_NONE);
		setSwipeDirection(SwipeDirection.ON_SWIPE_NONE);
	}
}
