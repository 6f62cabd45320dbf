/*
 * Carries a visibility flag and, when run on any thread, forwards the actual view update to the
 * activity's UI handler.
 */
package com.peltatra.SmartRoom01.Activities;

class VisibilityRequest implements Runnable {
	final SmartRoom01AndroidActivity activity;
	final boolean visible;

	VisibilityRequest(SmartRoom01AndroidActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	public void run() {
		activity.uiHandler.post(new VisibilityUpdateRunnable(this));
	}

}
