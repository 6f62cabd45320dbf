/*
 * Loads image assets into OpenGL ES 1.x textures and draws quads with them. loadTexture decodes an
 * asset, uploads it either with GLUtils or through the manual byte repack in uploadBitmap, applies
 * the activity's filter mode and fills in a Texture. drawColoredQuad and drawTexturedQuad build a
 * centred quad in shared static scratch arrays, copy it into float buffers and draw it as a
 * four-vertex triangle strip.
 */
package com.peltatra.SmartRoom01;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.peltatra.SmartRoom01.Activities.SmartRoom01AndroidActivity;
import com.peltatra.SmartRoom01.parse.PointData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GlRenderUtil {

	  private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	static {
		decodeOptions.inScaled = false;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	public final static Texture loadTexture(GL10 gl, String name, Texture texture, boolean repackPixels) {
		InputStream istr = null;
		// Receives the one texture name that glGenTextures generates.
		int[] texArray = new int[1];
		int texName = 0;
		try {
			AssetManager loader = SmartRoom01AndroidActivity
					.getInstance().getResources().getAssets();
			try {
				istr = loader.open(name);
			} catch (IOException e) {
                Log2.error("exception", e.getMessage());
				// AssertionError is an Error, not an Exception, so the outer catch does not stop
				// it; a missing asset reaches the caller.
				throw new AssertionError();
			}

			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
			// A failed decode returns null even when a Texture was passed in; that Texture is left
			// unchanged.
			if (bitmap == null) {
				return null;
			}
			// A passed-in Texture is refilled in place, so holders of that object see the reloaded
			// handle.
			if (texture == null) {
				texture = new Texture();
			}

			// set image size
			PointData imgSize = new PointData();
			imgSize.setX(bitmap.getWidth());
			imgSize.setY(bitmap.getHeight());

			// repackPixels repacks pixels by hand. Otherwise GLUtils uploads the bitmap directly.
			if ( repackPixels == true ){
				gl.glGenTextures(1, texArray, 0);
				texName = texArray[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texName);
				
				uploadBitmap(gl, bitmap, texture, texArray);
			}
			else{
				gl.glGenTextures(1, texArray, 0);
				texName = texArray[0];
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texName);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			}
			// One filter for magnification and minification; only mip level 0 is uploaded.
			int filter = SmartRoom01AndroidActivity.getInstance().getFilterMode();
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MAG_FILTER, filter);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MIN_FILTER, filter);
			// Unbinding keeps later texture calls from changing this texture.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// The pixels are already uploaded to GL, so the bitmap can be freed here.
			bitmap.recycle();

			texture.setSize(imgSize);

			Log2.info("info","texHandle "+Integer.toString(texArray[0])+" was assigned : " + name);
			// Set last: if anything above throws, the Texture keeps its previous handle, which is
			// -1 for a new one.
			texture.setHandle(texName);
		} catch (Exception e1) {
            Log2.error("exception", e1.getMessage());
		}
		return texture;
	}

	public static final void drawColoredQuad(GL10 gl, float px, float py, float rx,
			float ry, float r, float g, float b, float a, FloatBuffer vertexBuffer, FloatBuffer colorBuffer) {
		// Vertices go bottom-left, bottom-right, top-left, top-right for the triangle strip. For
		// example, px=10, py=20, rx=5, ry=3 gives (5,17), (15,17), (5,23), (15,23).
		quadVertices[0] = px + (-1 * rx);
		quadVertices[1] = py + (-1 * ry);
		quadVertices[2] = px + (1 * rx);
		quadVertices[3] = py + (-1 * ry);
		quadVertices[4] = px + (-1 * rx);
		quadVertices[5] = py + (1 * ry);
		quadVertices[6] = px + (1 * rx);
		quadVertices[7] = py + (1 * ry);

		// The same RGBA is written for all four vertices, so the fill is flat.
		quadColors[0] = r;
		quadColors[1] = g;
		quadColors[2] = b;
		quadColors[3] = a;
		quadColors[4] = r;
		quadColors[5] = g;
		quadColors[6] = b;
		quadColors[7] = a;
		quadColors[8] = r;
		quadColors[9] = g;
		quadColors[10] = b;
		quadColors[11] = a;
		quadColors[12] = r;
		quadColors[13] = g;
		quadColors[14] = b;
		quadColors[15] = a;

		// Blending uses source alpha, so alpha a controls how much of the background shows
		// through.
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_BITS);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Texturing is turned off so the colour array alone gives the fill.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

		// vertexBuffer needs room for 8 floats and colorBuffer for 16. position(0) makes GL read from
		// the start.
		vertexBuffer.put(quadVertices);
		vertexBuffer.position(0);
		colorBuffer.put(quadColors);
		colorBuffer.position(0);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// Only the vertex array is disabled afterwards; blending and the colour array stay enabled
		// for later draws.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Scratch arrays shared by both draw methods and rewritten on every call.
	 */
	static float quadVertices[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
	static float quadColors[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };
	static float quadTexCoords[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Draws the texture region u0,vTop of size w by h onto a quad of half-size vw by vh around
	 * px,py, tinted by r,g,b,a. Null buffers get fresh ones for this call only.
	 */
	final static public void drawTexturedQuad(GL10 gl, float px, float py,
			float vw, float vh, Texture texture, float r, float g, float b,
			float a, float u0, float vTop, float w, float h, FloatBuffer vertexBuffer, FloatBuffer colorBuffer, FloatBuffer texCoordBuffer) {
		quadVertices[0] = px + (-1 * vw);
		quadVertices[1] = py + (-1 * vh);
		quadVertices[2] = px + (1 * vw);
		quadVertices[3] = py + (-1 * vh);
		quadVertices[4] = px + (-1 * vw);
		quadVertices[5] = py + (1 * vh);
		quadVertices[6] = px + (1 * vw);
		quadVertices[7] = py + (1 * vh);

		quadColors[0] = r;
		quadColors[1] = g;
		quadColors[2] = b;
		quadColors[3] = a;
		quadColors[4] = r;
		quadColors[5] = g;
		quadColors[6] = b;
		quadColors[7] = a;
		quadColors[8] = r;
		quadColors[9] = g;
		quadColors[10] = b;
		quadColors[11] = a;
		quadColors[12] = r;
		quadColors[13] = g;
		quadColors[14] = b;
		quadColors[15] = a;

		//0,1:v0
		//2,3:v1
		//4,5:v2
		//6,7:v3
		quadTexCoords[0] = u0;
		// The lower vertices take vTop + h and the upper ones vTop, so the region's top row lands
		// at the quad's top. For example, u0=0.25, vTop=0.5, w=0.125, h=0.25 gives v0 (0.25, 0.75)
		// and v3 (0.375, 0.5).
		quadTexCoords[0 + 1] = vTop + h;// bottom left
		quadTexCoords[2] = u0 + w; // bottom right
		quadTexCoords[2 + 1] = vTop + h;
		quadTexCoords[4] = u0;     // top left
		quadTexCoords[4 + 1] = vTop;
		quadTexCoords[6] = u0 + w; // top right
		quadTexCoords[6 + 1] = vTop;


		// The texture must be non-null; its handle comes from loadTexture.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getHandle());

		// A null buffer is replaced by one built from the scratch array, for this call only.
		if (null == vertexBuffer) {
			vertexBuffer = GameRenderer.toFloatBuffer(quadVertices);
		} else {
			vertexBuffer.put(quadVertices);
			vertexBuffer.position(0);
		}
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		if (null == colorBuffer) {
			colorBuffer = GameRenderer.toFloatBuffer(quadColors);
		} else {
			colorBuffer.put(quadColors);
			colorBuffer.position(0);
		}
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		if (null == texCoordBuffer) {
			texCoordBuffer = GameRenderer.toFloatBuffer(quadTexCoords);
		} else {
			texCoordBuffer.put(quadTexCoords);
			texCoordBuffer.position(0);
		}
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// The vertex and colour arrays stay enabled after the draw.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * getPixels returns packed ARGB ints, and GL_RGBA with GL_UNSIGNED_BYTE needs bytes in R, G,
	 * B, A order. For example, 0x80FF4020 becomes the bytes FF, 40, 20, 80.
	 */
	private static void uploadBitmap(GL10 gl, Bitmap image, Texture texture, int [] tex) {
		int[] pixels = getPixels(image);
		// Four bytes per pixel.
		byte[] device_pixels = new byte[pixels.length * 4];
		int index = 0;
		for(int i=0; i<pixels.length; i++) {
			int pixel = pixels[i];
			device_pixels[index++] = (byte)((pixel>>16)&0x000000ff);
			device_pixels[index++] = (byte)((pixel>>8)&0x000000ff);
			device_pixels[index++] = (byte)(pixel&0x000000ff);
			device_pixels[index++] = (byte)(pixel>>24);
		}

		ByteBuffer buffer = ByteBuffer.wrap(device_pixels);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0,/*mipmapの階層?*/
			GL10.GL_RGBA,/*色コンポーネント*/
			image.getWidth(),/*テクスチャの幅*/
			image.getHeight(),/*テクスチャの高さ*/
			0,/*常に0*/
			GL10.GL_RGBA,/*フォーマット*/GL10.GL_UNSIGNED_BYTE,/*データ型*/
			buffer/*データ*/);
		return;
	}
	
	public static int[] getPixels(Bitmap image) {
		int width = image.getWidth();
		int height = image.getHeight();
		// The stride equals the width, so rows are packed with no gaps.
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
