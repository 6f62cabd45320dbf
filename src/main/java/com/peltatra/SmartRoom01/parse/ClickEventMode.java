/*
 * Selects which ClickEvent field the next parsed value is written to.
 */
package com.peltatra.SmartRoom01.parse;

enum ClickEventMode {
	NONE, NAME, MSG, SOUND, MOVESCENE,
}
