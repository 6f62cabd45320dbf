/*
 * Defines eight character animation variants, each nine 320x134 source cells shown for 83 apiece
 * with step 1, placed in animationSets at the array index equal to the variant number. Even
 * variants walk three rows of a three-column sheet forward, and each odd variant replays the
 * preceding even one backwards. The FrameSets are built once when the class loads, and every
 * instance shares them.
 */
package com.peltatra.SmartRoom01.layout;

public class CharacterAnimations extends ElementArray
{
	/**
	 * Uses rows y=0, 134 and 402, left to right; with step 1 and nine frames,
	 * AnimationPlayer.advance moves the index from 0 to 8, then next=9 reaches getFrameCount and
	 * the set loops or finishes.
	 */
	static final int[][] variant0Frames =
	{
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 402, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Exactly variant0Frames in reverse order; edit both together.
	 */
	static final int[][] variant1Frames =
	{
		{ 640, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 402, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Shares the first four cells with variant0, then takes the two right cells of row y=268 and
	 * all of row y=670.
	 */
	static final int[][] variant2Frames =
	{
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 670, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Exactly variant2Frames in reverse order; edit both together.
	 */
	static final int[][] variant3Frames =
	{
		{ 640, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 670, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Same first six cells as variant0, with the last row at y=536 instead of 402.
	 */
	static final int[][] variant4Frames =
	{
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 536, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Exactly variant4Frames in reverse order; edit both together.
	 */
	static final int[][] variant5Frames =
	{
		{ 640, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 536, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Matches variant2 except that its last row is y=804 instead of 670.
	 */
	static final int[][] variant6Frames =
	{
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 804, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * Exactly variant6Frames in reverse order; edit both together.
	 */
	static final int[][] variant7Frames =
	{
		{ 640, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 804, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 268, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 134, 320, 134, 83, 0, 0, 1, 0 },
		{ 640, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 320, 0, 320, 134, 83, 0, 0, 1, 0 },
		{ 0, 0, 320, 134, 83, 0, 0, 1, 0 } };

	/**
	 * The order here fixes each variant's index, so inserting or reordering entries changes which
	 * frames a given variant number plays.
	 */
	static final FrameSet[] animationSets =
	{
		new FrameSet(variant0Frames),
		new FrameSet(variant1Frames),
		new FrameSet(variant2Frames),
		new FrameSet(variant3Frames),
		new FrameSet(variant4Frames),
		new FrameSet(variant5Frames),
		new FrameSet(variant6Frames),
		new FrameSet(variant7Frames) };

	/**
	 * Assigns the shared static array itself, not a copy, so changing a FrameSet through one
	 * instance affects all instances.
	 */
	public CharacterAnimations()
	{
		elements = animationSets;
	}

}
