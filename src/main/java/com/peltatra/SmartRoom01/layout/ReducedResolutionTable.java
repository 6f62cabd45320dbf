/*
 * Holds a three-by-three grid of 320-by-268 cells in two visiting orders, wrapped as FrameSets and
 * given to the inherited elements field by each new instance.
 */
package com.peltatra.SmartRoom01.layout;

public class
ReducedResolutionTable
extends ElementArray {
    /**
     * Row-major order: x steps 0, 320, 640 before y moves from 0 to 268 to 536.
     */
    static final int[][] layoutSet1 = {
            new int[]{0, 0, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{0, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{640, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{0, 536, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 536, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{640, 536, 320, 268, 83, 0, 0, 1, 0,},
    };
    /**
     * Exactly layoutSet1 reversed, running from (640, 536) back to (0, 0).
     */
    static final int[][] layoutSet2 = {
            new int[]{640, 536, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 536, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{0, 536, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{640, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{0, 268, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{640, 0, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{320, 0, 320, 268, 83, 0, 0, 1, 0,},
            new int[]{0, 0, 320, 268, 83, 0, 0, 1, 0,},
    };

    static final FrameSet[] layoutGroups = {
            new FrameSet(layoutSet1),
            new FrameSet(layoutSet2),
    };

    public ReducedResolutionTable() {
        // Every instance gets the same static array, so a change made through one instance's
        // elements is seen by all of them.
        elements = layoutGroups;
    }
}
