/*
 * Lays out cells 320 wide and 134 high as eight lists of nine-int rows, grouped into FrameSets
 * that each instance hands to the inherited elements field. Sets come in pairs: every
 * even-numbered set lists the same cells as the odd-numbered set before it, in reverse order. All
 * y values are multiples of 134, so the later pairs skip whole grid rows rather than packing them
 * together.
 */
package com.peltatra.SmartRoom01.layout;

public class
ResolutionTable2
extends ElementArray {
    /**
     * Full three-by-three block in row-major order: x 0, 320, 640 and y 0, 134, 268, each a whole
     * multiple of the 320 width and 134 height.
     */
    static final int[][] layoutSet1 = {
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 268, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 268, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 268, 320, 134, 83, 0, 0, 1, 0,},
    };
    static final int[][] layoutSet2 = {
            new int[]{640, 268, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 268, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 268, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
    };
    /**
     * Uses grid rows 0, 1 and 4 (y 0, 134 and 536, since 4 × 134 = 536); row 1 keeps only x 0 and
     * 320, which leaves eight cells.
     */
    static final int[][] layoutSet3 = {
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 536, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 536, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 536, 320, 134, 83, 0, 0, 1, 0,},
    };
    static final int[][] layoutSet4 = {
            new int[]{640, 536, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 536, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 536, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 134, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
    };
    /**
     * Uses grid rows 0, 3 and 5 (y 0, 402 and 670); the top row drops x 640, so this set also has
     * eight cells.
     */
    static final int[][] layoutSet5 = {
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 670, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 670, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 670, 320, 134, 83, 0, 0, 1, 0,},
    };
    static final int[][] layoutSet6 = {
            new int[]{640, 670, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 670, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 670, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
    };
    /**
     * Same shape as layoutSet5, but its last row sits at y 804, six heights down (6 × 134) instead
     * of five.
     */
    static final int[][] layoutSet7 = {
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 804, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 804, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 804, 320, 134, 83, 0, 0, 1, 0,},
    };
    static final int[][] layoutSet8 = {
            new int[]{640, 804, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 804, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 804, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{640, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 402, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 134, 83, 0, 0, 1, 0,},
            new int[]{0, 0, 320, 134, 83, 0, 0, 1, 0,},
    };

    /**
     * The order here fixes each set's index: indices 0, 2, 4 and 6 hold the forward sets, and 1,
     * 3, 5 and 7 hold their reversals.
     */
    static final FrameSet[] layoutGroups = {
            new FrameSet(layoutSet1),
            new FrameSet(layoutSet2),
            new FrameSet(layoutSet3),
            new FrameSet(layoutSet4),
            new FrameSet(layoutSet5),
            new FrameSet(layoutSet6),
            new FrameSet(layoutSet7),
            new FrameSet(layoutSet8),
    };

    public ResolutionTable2() {
        // Assigns the shared static array, not a copy, so all instances see the same FrameSets.
        elements = layoutGroups;
    }
}
