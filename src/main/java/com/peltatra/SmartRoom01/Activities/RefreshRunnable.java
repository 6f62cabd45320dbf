package com.peltatra.SmartRoom01.Activities;

/**
 * Runs on the uiHandler thread and refreshes the owner's soundManager.
 */
class RefreshRunnable implements Runnable {

	RefreshTimerTask timerTask;

	RefreshRunnable(RefreshTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		timerTask.owner.soundManager.updateVolume();
	}

}
