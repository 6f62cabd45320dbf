/*
 * Dialog click handler bound to a CEndActivity; clicking any button runs no code here.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.DialogInterface;

class EndDialogClickListener implements	DialogInterface.OnClickListener {
	CEndActivity owner;

	EndDialogClickListener(CEndActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
