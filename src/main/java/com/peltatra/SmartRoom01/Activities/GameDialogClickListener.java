/*
 * Dialog click handler bound to a CGameActivity; clicking any button runs no code here.
 */
package com.peltatra.SmartRoom01.Activities;

import android.content.DialogInterface;

class GameDialogClickListener implements DialogInterface.OnClickListener {
	CGameActivity owner;

	GameDialogClickListener(CGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
