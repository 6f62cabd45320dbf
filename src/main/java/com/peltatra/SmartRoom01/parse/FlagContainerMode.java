/*
 * Holds the single mode that FlagContainer resets on every closing tag.
 */
package com.peltatra.SmartRoom01.parse;

public enum FlagContainerMode {
	NONE,
}
