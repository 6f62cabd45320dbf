/*
 * When run, posts a SetupViewRunnable to the owner's uiHandler, so view setup runs on that
 * handler's thread.
 */
package com.peltatra.SmartRoom01.Activities;

class PostSetupRunnable implements Runnable {

	SmartRoom01AndroidActivity owner;

	PostSetupRunnable(SmartRoom01AndroidActivity outerInstance) {
		this.owner = outerInstance;
	}

	public void run() {

		this.owner.uiHandler.post(new SetupViewRunnable(this));
	}

}
