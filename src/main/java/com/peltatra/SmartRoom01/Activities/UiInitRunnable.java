package com.peltatra.SmartRoom01.Activities;

import com.peltatra.SmartRoom01.Log2;

/**
 * Polls every 500 ms until the owner is ready, blocking its thread. An interrupt is printed and
 * polling continues. Then it shows the title screen and marks loading.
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

		owner.showTitleScreen();

		Log2.info("inifo" , "end uiInit");

		owner.setLoading( true);
	}

}
