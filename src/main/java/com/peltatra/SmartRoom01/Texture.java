/*
 * Holds a GL texture handle with its pixel size, asset name and reference count.
 * TextureManager.loadTexture raises the count on every request. releaseRef lowers it, and at zero
 * or below asks TextureManager to unload the texture, which deletes it from GL and from the cache.
 */
package com.peltatra.SmartRoom01;

import com.peltatra.SmartRoom01.parse.PointData;

import javax.microedition.khronos.opengles.GL10;

public class Texture {

	/**
	 * -1 until loadTexture stores a generated name.
	 */
	private int handle = -1;
	private PointData size = null;
	private String name = null;
	private int refCount = 0;

	private void setRefCount(int refCount) {
		this.refCount = refCount;
	}

	private void deleteGlTexture(GL10 gl) {
		try {
			int[] img = new int[] { handle };
			Log2.info("info","texHandle "+Integer.toString(img[0])+" will release : " + this.getName());
			gl.glDeleteTextures(1, img, 0);
		} catch (Exception e1) {
            Log2.error("exception", e1.getMessage());
			assert (false);
		}
	}

	public PointData getSize() {
		return size;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public void setSize(PointData size) {
		this.size = size;
	}

	protected void setName(String newName) {
		this.name = newName;
	}

	public void release(GL10 gl) {
		deleteGlTexture(gl);
	}

	public int getHandle() {
		return handle;
	}


	/**
	 * Returns the count after the decrement, so 0 means the texture was just unloaded.
	 */
	public int releaseRef(GL10 gl) {
		setRefCount(getRefCount() - 1);
		int ref = getRefCount();

		if (ref <= 0) {
			// remove manager
			TextureManager tm = TextureManager.getInstance();
			assert (null != tm);
			tm.unloadTexture(gl, getName());
		}
		return ref;
	}

	protected String getName() {
		return name;
	}

	protected int getRefCount() {
		return refCount;
	}

	protected int addRef() {
		setRefCount(getRefCount() + 1);
		return getRefCount();
	}
}
