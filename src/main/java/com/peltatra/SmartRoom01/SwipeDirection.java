/*
 * Swipe directions carried by TouchGesture, followed by the ON_SWIPE_MAX end marker.
 */
package com.peltatra.SmartRoom01;

public enum SwipeDirection {
	ON_SWIPE_NONE,
	ON_SWIPE_UP,
	ON_SWIPE_LEFT,
	ON_SWIPE_DOWN,
	ON_SWIPE_RIGHT,
	ON_SWIPE_MAX,
}
