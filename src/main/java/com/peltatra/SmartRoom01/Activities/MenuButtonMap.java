/*
 * Maps pause-menu outlet names to CMenuActivity's save, back-to-title and resume buttons, captured
 * at construction.
 */
package com.peltatra.SmartRoom01.Activities;

import java.util.HashMap;

class MenuButtonMap extends HashMap {
	MenuButtonMap(CMenuActivity outerInstance) {

		this.put("btnSave", outerInstance.saveButton);
		this.put("btnBackToTitle", outerInstance.backButton);
		this.put("btnResume", outerInstance.resumeButton);

	}
}
