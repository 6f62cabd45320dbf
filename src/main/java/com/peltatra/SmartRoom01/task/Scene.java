/*
 * Provides a disposable state-machine base that owns one texture. loadSprite takes the texture
 * from the shared TextureManager: it returns false when no manager exists and throws
 * AssertionError when loading yields null. onDispose releases the held reference once and drops
 * it.
 */
package com.peltatra.SmartRoom01.task;

import com.peltatra.SmartRoom01.Texture;
import com.peltatra.SmartRoom01.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public abstract class Scene extends StateMachine {

	public Scene() {
		super();
		sprite = null;
	}

	public void setSprite(Texture aSprite) {
		sprite = aSprite;
	}

	public boolean loadSprite(GL10 gl, String spriteFileName,
			boolean repackPixels) {
		boolean success = false;

		TextureManager pool = TextureManager.getInstance();
		if (pool != null) {
			Texture newSprite = pool.loadTexture(gl,
					spriteFileName, repackPixels);
			if (newSprite == null) {
				throw new AssertionError();
			}
			sprite = newSprite;
			success = true;
		}
		return success;
	}

	@Override
	protected void onDispose(GL10 gl) {
		if (sprite != null) {
			sprite.releaseRef(gl);
		}
		sprite = null;
	}

	public Texture getSprite() {
		return sprite;
	}

	private Texture sprite = null;
}
