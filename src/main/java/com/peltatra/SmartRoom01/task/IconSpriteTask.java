/*
 * Sprite that loads the shared parts texture and starts looping animation 108, and never draws
 * through the framebuffer. Any exception from loading or playing is logged under "debug" and makes
 * load return false.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class IconSpriteTask extends SpriteTask {
    @Override
    protected boolean usesFramebuffer() {
        return false;
    }

    public boolean load(GL10 gl) {
        try {
            setSprite(TextureManager.getInstance().loadTexture(gl, "graphic/textures/parts/parts.png", true));
            getAnimator().play(108, true, 35);
            return true;
        } catch (Exception e) {
            Log2.error("debug", e.getMessage());
            return false;
        }
    }
}
