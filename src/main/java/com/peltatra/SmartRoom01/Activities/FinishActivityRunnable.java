package com.peltatra.SmartRoom01.Activities;

import com.peltatra.SmartRoom01.Log2;

class FinishActivityRunnable implements Runnable {
	final SmartRoom01AndroidActivity activity;

	FinishActivityRunnable(SmartRoom01AndroidActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts OAuth and notifies progressDismissHandler first, and only then finishes the activity.
	 */
	public void run() {
		activity.startOAuth();
		this.activity.progressDismissHandler.sendEmptyMessage(0);
		Log2.info("info", "to finish");
		activity.finish();
	}

}
