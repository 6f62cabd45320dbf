/*
 * Shows one animation frame from the shared parts texture and treats the current position as the
 * sprite's lower-left corner by shifting it up and right by half the frame size. Returns false and
 * logs the message if loading or frame lookup throws.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.Texture;
import com.peltatra.SmartRoom01.TextureManager;
import com.peltatra.SmartRoom01.layout.Frame;

import javax.microedition.khronos.opengles.GL10;

public class SpritePlacer extends SpriteTask {

	public boolean placeSprite(GL10 gl, int index, boolean looping) {
		boolean success = false;
		try {
			Texture texture = TextureManager.getInstance().loadTexture(gl, "graphic/textures/parts/parts.png", true);

			// アニメ―タのテクスチャを設定する。
			this.setSprite(texture);

			// 駒表情を設定する。
			this.getAnimator().play(index, looping, 35);

			// 駒表情に従ってフレーム領域を取得する。
			Frame fr = this.getAnimator().currentFrame();
			Vector2D size = new Vector2D(fr.getWidth(), fr.getHeight());

			//pivotを左下スタートとする。
			Vector2D currentPos = getPosition();
			// For a 64x32 frame at (100, 200) the position becomes (132, 216); each call adds this
			// offset again.
			currentPos.x += size.x/2.0f;
			currentPos.y += size.y/2.0f;
			this.setPosition(currentPos);
			
			success = true;
		} catch (Exception e) {
			Log2.error("debug", e.getMessage());
		}

		return success;
	}

}
