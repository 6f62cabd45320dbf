/*
 * Dialog button listener that closes the tweet activity only after a Twitter success or error,
 * then resets its state to NONE in every case.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.DialogInterface;

class TweetFinishListener implements DialogInterface.OnClickListener {
	final CTweetActivity activity;

	TweetFinishListener(CTweetActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (activity.getState()) {
		case TWITTER_OK:
		case TWITTER_ERROR:
			activity.finish();
			break;
		default:
			break;
		}
		activity.setState(TweetResult.NONE);
	}
}
