package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

/**
 * Maps end-screen outlet names to CEndActivity's share, market and close button fields.
 */
class EndButtonMap extends HashMap{
	EndButtonMap(CEndActivity outerInstance){
		this.put("btnTweet", outerInstance.shareButton );
		this.put("btnReview", outerInstance.marketButton );
		this.put("btnEnd", outerInstance.closeButton );
	}
}
