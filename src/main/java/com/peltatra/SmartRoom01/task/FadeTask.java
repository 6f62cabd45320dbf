/*
 * Fades a solid black or white quad over a bounds rect. setPhase picks the direction and colour,
 * update steps alpha by fadeSpeed once per call, and draw maps the bounds to normalized device
 * coordinates. Phases 1 and 2 start at 0 and rise to maxAlpha, then hold there. Phases 3 and 4
 * start at maxAlpha and fall to 0, after which the phase returns to 0 and drawing stops. Phases 1
 * and 3 draw black, 2 and 4 draw white.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.GameConstants;
import com.peltatra.SmartRoom01.GameRenderer;
import com.peltatra.SmartRoom01.GlRenderUtil;
import com.peltatra.SmartRoom01.parse.Rect2;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class FadeTask extends Scene {
    private int phase = 0;
    /**
     * The default step is 4 alpha units per update, so a full 0 to 255 fade takes about 64 updates
     * unless setFadeDuration changes it.
     */
    private float fadeSpeed = 4.0f;
    private float alpha = 0.0f;
    private float maxAlpha = 255.0f;
    private final boolean looping = false;
    Rect2 bounds = new Rect2();
    FloatBuffer vertices = null;
    FloatBuffer texCoords = null;

    public FadeTask() {
        float[] vArr = new float[8];
        float[] tArr = new float[16];
        float[][] fArr = {vArr, tArr};
        for (int i = 0; i < fArr.length; i++) {
            for (int j = 0; j < fArr[i].length; j++) {
                fArr[i][j] = 0.0f;
            }
        }
        this.vertices = GameRenderer.toFloatBuffer(vArr);
        this.texCoords = GameRenderer.toFloatBuffer(tArr);
    }

    static float millisToFrames(int ms) {
        // One frame at 60 per second is about 16.67 ms, so 500 ms gives 30 frames.
        return ms / 16.666666f;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setPhase(int phase) {
        switch (phase) {
            case 1:
            case 2:
                this.alpha = 0.0f;
                break;
            case 3:
            case 4:
                this.alpha = this.maxAlpha;
                break;
            default:
                // Any other value leaves alpha unchanged but is still stored as the phase.
                assert false;
                break;
        }
        this.phase = phase;
    }

    public void setBounds(Rect2 r) {
        this.bounds = r;
    }

    public void draw(GL10 gl) {
        float b;
        float r;
        float g;
        if (this.phase != 0 && this.alpha != 0.0f) {
            GameRenderer renderer = GameRenderer.getInstance();
            boolean isFramebufferBounded = renderer.isFramebufferSupported();
            float viewWidth = renderer.getViewWidth();
            float viewHeight = renderer.getViewHeight();
            float scaleX = renderer.getScaleX();
            float scaleY = renderer.getScaleY();
            float screenWidth = GameConstants.screenWidth;
            float screenHeight = GameConstants.screenHeight;
            // When the renderer supports a framebuffer, the view size becomes the screen size and
            // both scales become 1, so the bounds map straight into view pixels.
            if (isFramebufferBounded) {
                screenWidth = renderer.getViewWidth();
                screenHeight = renderer.getViewHeight();
                scaleY = 1.0f;
                scaleX = 1.0f;
            }
            float screenCenterX = (this.bounds.getX() + this.bounds.getRight()) / 2.0f;
            // Bounds centre to device x: on a 480-wide screen, bounds from 0 to 480 centre at 240,
            // giving (240 - 240) / 240 = 0.
            float normalizedX = (screenCenterX - (screenWidth / 2.0f)) / (screenWidth / 2.0f);
            // Y is flipped so that it grows upward: with screen height 800 and bounds centred at y
            // 200, (400 - 200) / 400 = 0.5.
            float normalizedY = (((screenHeight / 2.0f) - ((this.bounds.getY() + this.bounds.getBottom()) / 2.0f)) - 0.0f) / (screenHeight / 2.0f);
            // Size is the scaled pixel size over the full view size: 240 wide at scale 1 in a 480
            // view gives 0.5.
            float normalizedWidth = (this.bounds.getWidth() * scaleX) / viewWidth;
            float normalizedHeight = (this.bounds.getHeight() * scaleY) / viewHeight;
            // Alpha 255 maps to exactly 1.0; any other value is divided by 255.
            float normalizedAlpha = this.alpha != 255.0f ? this.alpha / 255.0f : 1.0f;
            switch (this.phase) {
                case 2:
                case 4:
                    b = 1.0f;
                    g = 1.0f;
                    r = 1.0f;
                    break;
                default:
                    b = 0.0f;
                    g = 0.0f;
                    r = 0.0f;
                    break;
            }
            GlRenderUtil.drawColoredQuad(gl, normalizedX, normalizedY, normalizedWidth, normalizedHeight, r, g, b, normalizedAlpha, this.vertices, this.texCoords);
        }
    }

    public int update(GL10 gl) {
        switch (this.phase) {
            case 1:
            case 2:
                this.alpha += this.fadeSpeed;
                // Rising phases clamp at maxAlpha and keep their phase, so the quad stays drawn
                // until setPhase changes it.
                if (this.alpha > this.maxAlpha) {
                    this.alpha = this.maxAlpha;
                    break;
                }
                break;
            case 3:
            case 4:
                this.alpha -= this.fadeSpeed;
                if (this.alpha < 0.0f) {
                    this.alpha = 0.0f;
                    this.phase = 0;
                    break;
                }
                break;
        }
        return 0;
    }

    public void setFadeDuration(int period) {
        // Step is maxAlpha divided by the frame count: 500 ms is 30 frames, so 255 / 30 = 8.5 per
        // update. A period of 0 gives an infinite step, so the next update jumps straight to the
        // clamp.
        this.fadeSpeed = this.maxAlpha / millisToFrames(period);
    }
}
