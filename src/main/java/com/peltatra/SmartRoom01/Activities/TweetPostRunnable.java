/*
 * Captures the four alert texts at construction so the alert can be shown later, on whatever
 * thread runs it, through the tweet activity's showAlert.
 */
package com.peltatra.SmartRoom01.Activities;

class TweetPostRunnable implements Runnable {
	final CTweetActivity activity;
	private final String title, message, button, detailMessage;

	TweetPostRunnable(CTweetActivity activity, String title, String message,
			String button, String detailMessage) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.button = button;
		this.detailMessage = detailMessage;
	}

	public void run() {
		activity.showAlert(title, message, button, detailMessage);
	}
}
