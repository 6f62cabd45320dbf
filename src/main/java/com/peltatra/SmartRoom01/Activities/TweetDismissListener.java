/*
 * Dialog button listener that only resets the tweet activity's state to NONE, leaving the activity
 * open.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.DialogInterface;

class TweetDismissListener implements DialogInterface.OnClickListener {
	final CTweetActivity activity;

	TweetDismissListener(CTweetActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.setState(TweetResult.NONE);
	}

}
