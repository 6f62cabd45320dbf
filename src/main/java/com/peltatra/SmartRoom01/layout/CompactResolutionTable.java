/*
 * Builds two fixed lists of nine-int rows, wraps each in a FrameSet and assigns that static array
 * to the inherited elements field on construction.
 */
package com.peltatra.SmartRoom01.layout;

public class
CompactResolutionTable
extends ElementArray {
    static final int[][] layoutSet1 = {
            new int[]{0, 0, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{0, 268, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{320, 268, 320, 268, 80, 0, 0, 1, 0,},
    };
    /**
     * Begins at (320, 268), the cell layoutSet1 ends on, then covers the rest of the 320-by-268
     * grid through y 536.
     */
    static final int[][] layoutSet2 = {
            new int[]{320, 268, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{640, 268, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{0, 536, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{320, 536, 320, 268, 80, 0, 0, 1, 0,},
            new int[]{640, 536, 320, 268, 80, 0, 0, 1, 0,},
    };

    static final FrameSet[] layoutGroups = {
            new FrameSet(layoutSet1),
            new FrameSet(layoutSet2),
    };

    public CompactResolutionTable() {
        elements = layoutGroups;
    }
}
