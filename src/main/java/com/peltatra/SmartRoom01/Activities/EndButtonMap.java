package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

/**
 * Maps end-screen outlet names to CEndActivity's share and market button fields.
 */
class EndButtonMap extends HashMap{
	EndButtonMap(CEndActivity outerInstance){
		this.put("btnTweet", outerInstance.shareButton );
		this.put("btnReview", outerInstance.marketButton );
	}
}
