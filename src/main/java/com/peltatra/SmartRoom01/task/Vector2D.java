/*
 * PointF subclass with constructors and four unit direction constants in which UP is negative y.
 * setDelta stores p2 minus p1 in place and returns this: p1 (1, 2) and p2 (4, 6) give (3, 4).
 */
package com.peltatra.SmartRoom01.task;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static final Vector2D LEFT = new Vector2D(-1.0f, 0.0f);
    public static final Vector2D UP = new Vector2D(0.0f, -1.0f);
    public static final Vector2D RIGHT = new Vector2D(1.0f, 0.0f);
    public static final Vector2D DOWN = new Vector2D(0.0f, 1.0f);

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    public Vector2D(PointF point) {
      super(point.x, point.y);
    }

    public Vector2D setDelta(PointF p1, PointF p2) {
        set(p2.x - p1.x, p2.y - p1.y);
        return this;
    }
}
