/*
 * On any dialog button, finishes the singleton GameTask; the owning CGameActivity and the button
 * index are not consulted.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.DialogInterface;

import com.peltatra.SmartRoom01.task.GameTask;

class ConfirmClickListener implements	DialogInterface.OnClickListener {
	CGameActivity owner;

	ConfirmClickListener(CGameActivity outerInstance) {
		this.owner = outerInstance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameTask task = GameTask.getInstance();
		assert task != null;
		task.finish();
	}
}
