/*
 * Supplies two FrameSets, each built from a nine-row table of nine ints, for lookup through
 * getElement with index 0 or 1. In sizeTableA the first two values of the rows step through 0,
 * 320, 640 and 0, 134, 268. sizeTableB lists the same nine rows in reverse order.
 */
package com.peltatra.SmartRoom01.layout;

public class LayoutA extends ElementArray {
	// ctor
	public LayoutA(){
		super();
		// Shares the static array, so every instance returns the same FrameSet objects.
		elements = sets;
	}

	static final int[][] sizeTableA = {
			{0,   0, 320, 134, 83, 0,     0,   1,  0},
			{320, 0, 320, 134, 83, 0,     0,   1,  0},
			{640, 0, 320, 134, 83, 0,     0,   1,  0},
			{0  , 134, 320, 134, 83, 0,   0,   1,  0},
			{320, 134, 320, 134, 83, 0,   0,   1,  0},
			{640, 134, 320, 134, 83, 0,   0,   1,  0},
			{0, 268, 320, 134, 83, 0,     0,   1,  0},
			{320, 268, 320, 134, 83, 0,   0,   1,  0},
			{640, 268, 320, 134, 83, 0,   0,   1,  0}
	};

	static final int[][] sizeTableB = {
			{640, 268, 320, 134, 83, 0,   0,   1,  0},
			{320, 268, 320, 134, 83, 0,   0,   1,  0},
			{0  , 268, 320, 134, 83, 0,   0,   1,  0},
			{640, 134, 320, 134, 83, 0,   0,   1,  0},
			{320, 134, 320, 134, 83, 0,   0,   1,  0},
			{0  , 134, 320, 134, 83, 0,   0,   1,  0},
			{640, 0  , 320, 134, 83, 0,   0,   1,  0},
			{320, 0  , 320, 134, 83, 0,   0,   1,  0},
			{0  , 0  , 320, 134, 83, 0,   0,   1,  0}
	};


	static final FrameSet[] sets = new FrameSet[]{
			new FrameSet(sizeTableA),
			new FrameSet(sizeTableB)
	};
}
