/*
 * Sprite on the parts texture whose looping animation depends on the document's language index: 0,
 * 1 and 2 select animations 94, 95 and 96. After playback starts it records the width of the
 * current frame, so getFrameWidth stays 0 until a load succeeds. Any exception is logged under
 * "debug" and makes load return false.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.parse.Document;

import javax.microedition.khronos.opengles.GL10;

public class PartSpriteTask extends SpriteTask {
    private float frameWidth;

    public PartSpriteTask() {
        this.frameWidth = 0.0f;
    }

    public float getFrameWidth() {
        return this.frameWidth;
    }

    @Override
    protected boolean usesFramebuffer() {
        return false;
    }

    public boolean load(GL10 gl) {
        try {
            setSprite(TextureManager.getInstance().loadTexture(gl, "graphic/textures/parts/parts.png", true));
            int animationFrameNumberBase = 0;
            switch (Document.getInstance().getLanguageIndex()) {
                case 0:
                    animationFrameNumberBase = 94;
                    break;
                case 1:
                    animationFrameNumberBase = 95;
                    break;
                case 2:
                    animationFrameNumberBase = 96;
                    break;
                default:
                    // With assertions off, any other index leaves the base at 0 and plays
                    // animation 0.
                    assert false;
                    break;
            }
            getAnimator().play(animationFrameNumberBase, true, 35);
            // Read after play so that the width belongs to the newly chosen animation.
            this.frameWidth = getAnimator().currentFrame().getWidth();
            return true;
        } catch (Exception e) {
            Log2.error("debug", e.getMessage());
            return false;
        }
    }
}
