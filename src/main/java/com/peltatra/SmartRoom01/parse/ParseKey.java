/*
 * Tells GraphicObject.acceptValue which property the incoming value sets.
 */
package com.peltatra.SmartRoom01.parse;

public enum ParseKey
{
	NONE,
	NAME,
	PARTSNAME,
	ANIME_LOOP
}
