/*
 * Dismisses the activity's progress dialog and drops its reference whenever any message arrives,
 * whatever its content, on the thread whose looper backs this handler.
 */
package com.peltatra.SmartRoom01.Activities;

import android.os.Handler;
import android.os.Message;

import com.peltatra.SmartRoom01.Log2;

class ProgressDismissHandler extends Handler {
	final SmartRoom01AndroidActivity activity;

	ProgressDismissHandler(SmartRoom01AndroidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log2.info("inof", "recieve message on handleMessage");
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}

}
