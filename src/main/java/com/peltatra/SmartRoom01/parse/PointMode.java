/*
 * Which PointData coordinate, if any, the next value sets.
 */
package com.peltatra.SmartRoom01.parse;

enum PointMode
{
	MODE_NONE,
	MODE_X, 
	MODE_Y
}
