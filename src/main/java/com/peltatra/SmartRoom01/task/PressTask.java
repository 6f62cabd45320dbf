/*
 * Sprite shown at a given point for a short hold and then faded out. Its first update loads the
 * parts texture, starts animation 14 and moves to idle, where it stays hidden. trigger places it,
 * shows it at full alpha and holds for 30 frames (500 ms). It then fades and hides again. The
 * static field holds the last instance built and is cleared on dispose.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class PressTask extends SpriteTask {
    static PressTask instance = null;
    final int stateLoad = 0;
    final int stateIdle = 1;
    final int stateHold = 2;
    final int stateFade = 3;
    final int totalFrames = 25;
    int framesLeft;

    public PressTask() {
        this.framesLeft = 0;
        // Each new instance replaces the static reference.
        instance = this;
        setVisible(false);
        setState(stateLoad);
    }

    @Override
    protected int update(GL10 gl) {
        float alphaFraction = 1.0f;
        switch (getState()) {
            case stateLoad:
                setSprite(TextureManager.getInstance().loadTexture(gl, "graphic/textures/parts/parts.png", true));
                getAnimator().play(14, true, 35);
                setState(stateIdle);
                break;
            case stateIdle:
                setVisible(false);
                // Idle hides the sprite and restores full alpha on every update.
                setAlpha(255);
                break;
            case stateHold:
                // Hold state stays fully visible until framesLeft reaches 0, then fades over 25
                // frames.
                this.framesLeft--;
                if (this.framesLeft <= 0) {
                    setState(stateFade);
                    // framesLeft is reused as the fade counter.
                    this.framesLeft = totalFrames;
                    break;
                }
                break;
            case stateFade:
                // Alpha follows 1 - sin(t·π/2) over 25 frames, then a square root. At halfway
                // (framesLeft 12.5): 1 - 0.707 = 0.293, sqrt 0.54, alpha about 138.
                float displaySinAlpha = 1.0f - ((float) Math.sin((float) (((float) (totalFrames - this.framesLeft)) / totalFrames * 1.5707963267948966)));
                if (!(displaySinAlpha > 1.0f)) {
                    alphaFraction = displaySinAlpha;
                }
                setAlpha((int) (((float) Math.sqrt(alphaFraction)) * 255.0d));
                this.framesLeft--;
                if (this.framesLeft <= 0) {
                    setVisible(false);
                    setState(stateIdle);
                    break;
                }
                break;
            default:
                return 0;
        }
        return 0;
    }

    void trigger(Vector2D vector) {
        // Only y is checked: points above 0 or below screenHeight are ignored, while exactly 0 and
        // screenHeight are accepted.
        if (!(vector.y < 0.0f) && !(vector.y > GameConstants.screenHeight)) {
            setPosition(vector);
            this.framesLeft = (int) FadeTask.millisToFrames(500);
            setVisible(true);
            setAlpha(255);
            setState(stateHold);
        }
    }

    @Override
    protected void onDispose(GL10 gl) {
        super.onDispose(gl);
        instance = null;
    }

    @Override
    public void draw(GL10 gl) {
        if (isVisible()) {
            super.draw(gl);
        }
    }

    @Override
    protected boolean usesFramebuffer() {
        return false;
    }
}
