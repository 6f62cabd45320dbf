/*
 * On each timer tick, posts a RefreshRunnable to the owner's uiHandler, so the sound volume update
 * runs on the handler's thread rather than the timer's.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	SmartRoom01AndroidActivity owner;

	RefreshTimerTask(SmartRoom01AndroidActivity owner) {
		this.owner = owner;

	}

	@Override
	public void run() {
		owner.uiHandler.post(new RefreshRunnable(this));
	}

}
