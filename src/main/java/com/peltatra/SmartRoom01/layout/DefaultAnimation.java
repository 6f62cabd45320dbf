/*
 * A single-variant animation with one still 320x268 frame at the sheet's top-left, shared by every
 * instance.
 */
package com.peltatra.SmartRoom01.layout;

public class DefaultAnimation extends ElementArray
{
	static final int[][] frames = { { 0, 0, 320, 268, 83, 0, 0, 1, 0 } };

	static final FrameSet[] frameSets = { new FrameSet(frames) };

	public DefaultAnimation()
	{
		this.elements = frameSets;
	}

}
