/*
 * Stages of the renderer's per-frame state machine, advanced in onDrawFrame from INIT to FINISH.
 */
package com.peltatra.SmartRoom01;

// ゲームのステート
enum RenderState {
	INIT, MAIN,TO_FINISH, FINISH;
}
