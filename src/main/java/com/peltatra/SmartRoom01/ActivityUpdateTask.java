/*
 * Delivers the renderer's pending name and value to the game activity's setMessage, then clears
 * both so a second run does nothing until new values arrive.
 */
package com.peltatra.SmartRoom01;

import com.peltatra.SmartRoom01.Activities.CGameActivity;

/**
 * Handler runnable to UIHandler
 */
class ActivityUpdateTask implements Runnable
{

	final GameRenderer owner;
	
	ActivityUpdateTask(GameRenderer renderer){
		owner = renderer;
	}

	@Override
	public void run() {
		
		if(owner.pendingName!=null){
			CGameActivity.getInstance().setMessage(owner.pendingName,owner.pendingValue);
			owner.pendingName = null;
			owner.pendingValue = null;
		}		
	}
}
