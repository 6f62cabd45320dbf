/*
 * Caches Textures by asset name, so each asset is uploaded once and shared through a reference
 * count. loadTexture reuses or creates an entry. unloadTexture, reached from Texture.releaseRef,
 * removes an entry only when it has no references left. After markContextLost, reloadAll
 * re-uploads every cached name into the same Texture objects. releaseAll deletes everything and
 * clears the singleton.
 */
package com.peltatra.SmartRoom01;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager {
	private static TextureManager instance = null;
	private Map textures = null;//<Texture>
	private boolean contextLost = false;

	public TextureManager() {
		assert instance == null;
		instance = this;
		this.textures = new HashMap();
	}

	public static TextureManager getInstance() {
		return instance;
	}

	/**
	 * The name is both the cache key and the asset path; repackPixels matters only on the first
	 * load.
	 */
	public Texture loadTexture(GL10 gl, String name, boolean repackPixels) {
		Texture texture = (Texture) this.textures.get(name);
		if (texture == null) {
			texture = GlRenderUtil.loadTexture(gl, name, null, repackPixels);
			assert(null != texture);
			this.textures.put(name, texture);
			texture.setName(name);
		}
		texture.addRef();
		return texture;
	}

	public void releaseAll(GL10 gl) {
		assert instance == this;
		for (Iterator i = this.textures.values().iterator(); i.hasNext();) {
			Texture texture = (Texture) i.next();
			texture.release(gl);
		}
		// The singleton is cleared, so the constructor's assert allows a new manager to be built.
		instance = null;
		this.textures = null;
	}

	public boolean unloadTexture(GL10 gl, String name) {
		Texture texture = (Texture) this.textures.get(name);
		if (texture != null) {
			// Unloading a texture that still has references throws AssertionError.
			if (texture.getRefCount() > 0) {
				assert (false);
				throw new AssertionError();
			}

			// delete it from GL
			texture.release(gl);

			// delete it from Lists
			this.textures.remove(name);
			return true;
		}

		return false;
	}

	public boolean isContextLost() {
		return this.contextLost;
	}

	public boolean reloadAll(GL10 gl) {
		boolean result = false;
		try {
			Iterator iter = this.textures.values().iterator();
			while (iter.hasNext()) {
				Texture texture = (Texture) iter.next();
				// Always reloads with repacked pixels, whatever flag the first load used.
				texture = GlRenderUtil.loadTexture(gl, texture.getName(),
						texture, true);
			}
			this.contextLost = false;
			result = true;
		} catch (Exception e) {
            Log2.error("exception", e.getMessage());
		}
		return result;
	}

	public void markContextLost() {
		this.contextLost = true;
	}
}
