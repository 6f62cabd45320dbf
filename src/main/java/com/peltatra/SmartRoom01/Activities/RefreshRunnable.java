package com.peltatra.SmartRoom01.Activities;

/**
 * Runs on the uiHandler thread and refreshes the owner's navigator.
 */
class RefreshRunnable implements Runnable {

	RefreshTimerTask timerTask;

	RefreshRunnable(RefreshTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		timerTask.owner.navigator.updateVolume();
	}

}
