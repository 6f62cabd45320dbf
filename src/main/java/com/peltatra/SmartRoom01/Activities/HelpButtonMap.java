/*
 * Maps help-screen outlet names to CHelpActivity's close, forward, back and page-label fields as
 * they stand at construction.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

class HelpButtonMap extends HashMap{
	HelpButtonMap(CHelpActivity outerInstance){
	    this.put("btnEnd", outerInstance.closeButton );
		this.put("btnForward", outerInstance.nextButton );
		this.put("btnBack", outerInstance.prevButton);
		this.put("labelPage", outerInstance.pageLabel);
	}
}
