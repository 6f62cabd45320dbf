/*
 * Positioned sprite drawn from the current frame of an AnimationPlayer over a texture atlas. step
 * runs the subclass update first and then advances the animation by one frame. draw converts the
 * position to normalized device coordinates and the frame rect to texture coordinates. It then
 * draws a white-tinted quad at the sprite's alpha between the overridable before and after hooks.
 * When usesFramebuffer returns true, the texture size replaces the screen and view sizes, and the
 * sprite's own scale replaces the renderer's.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.GlRenderUtil;
import com.peltatra.SmartRoom01.Texture;
import com.peltatra.SmartRoom01.layout.AnimationPlayer;
import com.peltatra.SmartRoom01.layout.Frame;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SpriteTask extends PositionedTask {
    float originX;
    float scaleX;
    float scaleY;
    private AnimationPlayer animator;
    /**
     * Range 0 to 255: 0 skips the quad, and 255 or more draws it opaque.
     */
    private int alpha;
    public boolean visible;
    SpriteTask linked;
    FloatBuffer vertices;
    FloatBuffer texCoords;
    FloatBuffer colors;

    public SpriteTask() {
        this.originX = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.animator = new AnimationPlayer();
        this.alpha = 255;
        this.visible = true;
        this.linked = null;
        this.vertices = null;
        this.texCoords = null;
        this.colors = null;
        this.animator.reset();
        float[] vArr = new float[8];
        float[] tArr = new float[16];
        float[][] fArr = new float[][]{vArr, tArr, new float[8]};
        for (int i = 0; i < fArr.length; i++) {
            for (int j = 0; j < fArr[i].length; j++) {
                fArr[i][j] = 0.0f;
            }
        }
        this.vertices = GameRenderer.toFloatBuffer(vArr);
        this.texCoords = GameRenderer.toFloatBuffer(tArr);
        this.colors = GameRenderer.toFloatBuffer(tArr);
    }

    protected int update(GL10 gl) {
        return 0;
    }

    public void setScaleY(float scale) {
        this.scaleY = scale;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected int step(GL10 gl) {
        // Update runs before advance, so any animation started in update is advanced within the
        // same tick.
        int r = update(gl);
        this.animator.advance();
        return r;
    }

    public AnimationPlayer getAnimator() {
        return this.animator;
    }

    protected void beforeDraw(GL10 gl) {
    }

    public boolean isVisible() {
        return this.visible;
    }

    protected void afterDraw(GL10 gl) {
    }

    /**
     * Reads the same flag as isVisible.
     */
    public boolean isEnabled() {
        return this.visible;
    }

    @Override
    public void draw(GL10 gl) {
        if (isEnabled()) {
            beforeDraw(gl);
            Frame f = this.animator.currentFrame();
            // With no current frame nothing is drawn, but both hooks still run.
            if (f != null) {
                GameRenderer renderer = GameRenderer.getInstance();
                boolean isFramebufferBounded = usesFramebuffer();
                float screenWidth = GameConstants.screenWidth;
                float screenHeight = GameConstants.screenHeight;
                float viewWidth = renderer.getViewWidth();
                float viewHeight = renderer.getViewHeight();
                float drawScaleX = renderer.getScaleX();
                float drawScaleY = renderer.getScaleY();
                if (isFramebufferBounded) {
                    screenWidth = GameConstants.textureWidth;
                    viewWidth = GameConstants.textureWidth;
                    viewHeight = GameConstants.textureHeight;
                    drawScaleX = this.scaleX;
                    drawScaleY = this.scaleY;
                    screenHeight = GameConstants.textureHeight;
                }
                Vector2D pos = getPosition();
                // On a 480 by 800 screen, position (240, 200) gives offsets (0, 200), which
                // normalize to (0, 0.5).
                float posXScreen = pos.x - (screenWidth / 2.0f);
                float posYScreen = (screenHeight / 2.0f) - pos.y;
                Texture sprite = getSprite();
                float normalizedX = posXScreen / (screenWidth / 2.0f);
                float normalizedY = posYScreen / (screenHeight / 2.0f);
                // A 64-pixel frame at scale 1.5 in a 480-wide view gives 96 / 480 = 0.2.
                float scaledWidth = (f.getWidth() * drawScaleX) / viewWidth;
                float scaledHeight = (f.getHeight() * drawScaleY) / viewHeight;
                // The frame's source rect becomes a fraction of the atlas: source x 128 in a
                // 512-wide atlas gives u 0.25.
                float texU = f.getSourceX() / sprite.getSize().getX();
                float texV = f.getSourceY() / sprite.getSize().getY();
                float texWidth = f.getWidth() / sprite.getSize().getX();
                float texHeight = f.getHeight() / sprite.getSize().getY();
                if (this.alpha != 0) {
                    GlRenderUtil.drawTexturedQuad(gl, normalizedX, normalizedY, scaledWidth, scaledHeight, sprite, 1.0f, 1.0f, 1.0f, this.alpha < 255 ? ((float) this.alpha) / 255.0f : 1.0f, texU, texV, texWidth, texHeight, this.vertices, this.texCoords, this.colors);
                }
            }
            afterDraw(gl);
        }
    }

    protected boolean usesFramebuffer() {
        // By default this follows the renderer's framebuffer support; the shown subclasses
        // override it to return false.
        return GameRenderer.getInstance().isFramebufferSupported();
    }
}
