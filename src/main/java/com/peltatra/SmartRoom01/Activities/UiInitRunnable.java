package com.peltatra.SmartRoom01.Activities;

import com.peltatra.SmartRoom01.Log2;

/**
 * Polls every 500 ms until the owner is ready, blocking its thread. An interrupt is printed and
 * polling continues. Then it starts the background task and marks loading.
 */
class UiInitRunnable implements Runnable {

	SmartRoom01AndroidActivity owner;

	UiInitRunnable(SmartRoom01AndroidActivity owner) {
		this.owner = owner;

	}

	public void run() {

		while (this.owner.isReady() == false) {

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		owner.startBackgroundTask();

		Log2.info("inifo" , "end uiInit");

		owner.setLoading( true);
	}

}
