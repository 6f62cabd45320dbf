package com.peltatra.SmartRoom01;

/**
 * ON_TOUCH_NONE is what TouchGesture holds initially and after reset.
 */
public enum TouchPhase {
	ON_TOUCH_NONE,///< タッチなし
	ON_TOUCH_BEGAN,///< タッチ開始
	ON_TOUCH_END,///< リリース
	ON_TOUCH_MOVE,///< スワイプ

	ON_TOUCH_MAX,
}
