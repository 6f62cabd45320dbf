/*
 * A single-variant animation of 22 frames of 320x134 that walks a three-column sheet row by row
 * from y=0 to y=804. Each frame shows for 83 with step 1, and all instances share one static
 * FrameSet.
 */
package com.peltatra.SmartRoom01.layout;

public class MonsterAnimations extends ElementArray
{
	/**
	 * The final row repeats the 640,804 cell, so that cell stays on screen for two frame durations
	 * before the set ends or loops.
	 */
	static final int[][] frames =
	{
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 804, 320, 134, 83, 0, 0, 1, 0 } };

	static final FrameSet[] frameSets =
	{ new FrameSet(frames) };

	public MonsterAnimations()
	{
		elements = frameSets;
	}

}
