/*
 * Float rectangle held as top-left x and y plus width and height, with derived right and bottom
 * edges and an inclusive point test.
 */
package com.peltatra.SmartRoom01.parse;

public class Rect2 {
    private float x = 0.0f;
    private float y = 0.0f;
    private float width = 0.0f;
    private float height = 0.0f;

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public boolean contains(PointData point) {
        // All four edges are inclusive: a 10 by 10 rect at (0, 0) contains (10, 10), and a
        // zero-width rect still contains points on its edge line.
        if (this.getX() <= point.getX() && this.getX() + this.getWidth() >= point.getX() && this.getY() <= point.getY() && this.getY() + this.getHeight() >= point.getY()) {
            return true;
        } else {
            return false;
        }
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Right edge is x plus width: x 5 with width 10 gives 15.
     */
    public float getRight() {
        return this.x + this.width;
    }

    public float getBottom() {
        return this.y + this.height;
    }
}
