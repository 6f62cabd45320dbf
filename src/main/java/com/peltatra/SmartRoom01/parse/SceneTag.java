/*
 * Routes Scene's next value to the background name, a string, or neither.
 */
package com.peltatra.SmartRoom01.parse;

enum SceneTag
{
	NONE,
	BGFILENAME,
	STRING
}
