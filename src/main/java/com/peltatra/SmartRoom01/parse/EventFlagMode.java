/*
 * Selects whether an EventFlag's next value is read as its name or its enable state.
 */
package com.peltatra.SmartRoom01.parse;

public enum EventFlagMode {
	MODE_NONE, MODE_NAME, MODE_ENABLE,
}
