/*
 * Scene with a position vector and a countdown. Each tick saves the previous position, lowers the
 * countdown toward 0, then returns the result of the step hook, which subclasses override.
 */
package com.peltatra.SmartRoom01.task;

import javax.microedition.khronos.opengles.GL10;

public class PositionedTask extends Scene {
    Vector2D position;
    Vector2D previousPosition;
    float timer;
    Vector2D offset;
    int countdown;

    public PositionedTask() {
        this.position = null;
        this.previousPosition = null;
        this.timer = 0.0f;
        this.offset = null;
        this.countdown = 0;
        init();
    }

    public void setPosition(Vector2D pos) {
        // Copies the coordinates into the vector this task owns, so later changes to pos do not
        // move the task.
        if (this.position == null) {
            this.position = new Vector2D();
        }
        this.position.x = pos.x;
        this.position.y = pos.y;
    }

    protected int step(GL10 gl) {
        return 0;
    }

    public void draw(GL10 gl) {
    }

    public Vector2D getPosition() {
        return this.position;
    }

    public int tick(GL10 gl) {
        this.previousPosition = this.position;
        // The countdown stops at 0 and never goes negative.
        if (this.countdown > 0) {
            this.countdown--;
        }
        return step(gl);
    }

    void init() {
        this.position = new Vector2D(0.0f, 0.0f);
        this.previousPosition = this.position;
    }
}
