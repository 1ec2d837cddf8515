/* Stand-in for the 2D engine (outside code, see README): a texture holds its image and size; no GL. */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class CCTexture2D implements GLResourceHelper.Resource {
	private static int lastName;
	private final int name = ++lastName;
	private Bitmap image;
	private int width;
	private int height;

	/** Runs the loader at once: callers read the size right after. */
	public void setLoader(GLResourceHelper.GLResourceLoader loader) {
		loader.load(this);
	}

	public void initWithImage(Bitmap bitmap) {
		image = bitmap;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	public int pixelsWide() {
		return width;
	}

	public int pixelsHigh() {
		return height;
	}

	public org.cocos2d.j.e getContentSize() {
		return new org.cocos2d.j.e(width, height);
	}

	public Bitmap.Config pixelFormat() {
		return Bitmap.Config.ARGB_8888;
	}

	public int name() {
		return name;
	}

	public void releaseTexture(GL10 gl) {
		image = null;
	}
}
