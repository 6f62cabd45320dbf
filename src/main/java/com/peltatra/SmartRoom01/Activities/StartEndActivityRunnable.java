/*
 * Posted to the UI handler after the token save; clears the activity's tokenPending flag, then
 * starts CEndActivity.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.Intent;

class StartEndActivityRunnable implements Runnable {
	final SaveTwitterTokenRunnable owner;

	StartEndActivityRunnable(SaveTwitterTokenRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.tokenPending = false;
		Intent intent = new Intent(owner.activity, CEndActivity.class);
		owner.activity.startActivity(intent);

	}

}
