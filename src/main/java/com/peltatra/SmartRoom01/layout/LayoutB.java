/*
 * Supplies four FrameSets, indices 0 to 3 through getElement, each built from a nine-row table of
 * nine ints. The first two tables match LayoutA. The last two keep the first row triple at 0 but
 * move the other two triples to 402 and 536. Each odd-indexed table lists the rows of the table
 * before it in reverse order.
 */
package com.peltatra.SmartRoom01.layout;

public class LayoutB extends ElementArray {
	// ctor
	public LayoutB(){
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

	/**
	 * Only the second value differs from sizeTableA: rows 3 to 5 use 402 instead of 134, and rows
	 * 6 to 8 use 536 instead of 268.
	 */
	static final int[][] sizeTableC = {
			{0,   0, 320, 134, 83, 0,     0,   1,  0},
			{320, 0, 320, 134, 83, 0,     0,   1,  0},
			{640, 0, 320, 134, 83, 0,     0,   1,  0},
			{0  , 402, 320, 134, 83, 0,   0,   1,  0},
			{320, 402, 320, 134, 83, 0,   0,   1,  0},
			{640, 402, 320, 134, 83, 0,   0,   1,  0},
			{0, 536, 320, 134, 83, 0,     0,   1,  0},
			{320, 536, 320, 134, 83, 0,   0,   1,  0},
			{640, 536, 320, 134, 83, 0,   0,   1,  0}
	};

	static final int[][] sizeTableD = {
			{640, 536, 320, 134, 83, 0,   0,   1,  0},
			{320, 536, 320, 134, 83, 0,   0,   1,  0},
			{0  , 536, 320, 134, 83, 0,   0,   1,  0},
			{640, 402, 320, 134, 83, 0,   0,   1,  0},
			{320, 402, 320, 134, 83, 0,   0,   1,  0},
			{0  , 402, 320, 134, 83, 0,   0,   1,  0},
			{640, 0  , 320, 134, 83, 0,   0,   1,  0},
			{320, 0  , 320, 134, 83, 0,   0,   1,  0},
			{0  , 0  , 320, 134, 83, 0,   0,   1,  0}
	};

	/**
	 * Array position is the index passed to getElement, so reordering changes which table each
	 * caller gets.
	 */
	static final FrameSet[] sets = new FrameSet[]{
			new FrameSet(sizeTableA),
			new FrameSet(sizeTableB),
			new FrameSet(sizeTableC),
			new FrameSet(sizeTableD)
	};
}
