/*
 * Draws one texture as a single textured quad. create loads the texture through a TextureLoader,
 * builds rect from the texture's content size, then fills three buffers: four corner positions,
 * four texture coordinates and four white colours. draw binds the texture and sends those buffers
 * as a four-vertex triangle strip. setTexture swaps in a texture for another asset path and keeps
 * the existing buffers.
 */
package com.game.talking.teddybearmark.animation;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.f.h;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.FastFloatBuffer;

public class AniSprite extends h {
	private CCTexture2D texture;
	private org.cocos2d.j.d rect;
	private org.cocos2d.j.c offset;
	private FastFloatBuffer texCoords;
	private FastFloatBuffer vertices;
	private FastFloatBuffer colors;
	private String texturePath;

	private AniSprite(String path) {
		loadTexture(path);
	}

	public static AniSprite create(String fileName) {
		return new AniSprite(fileName);
	}

	private void updateTexCoords(org.cocos2d.j.d rect) {
		float width = 1;
		float height = 1;

		// With no texture the divisors stay 1, so the coordinates come out in texel units instead
		// of the 0 to 1 range.
		if (texture != null) {
			width = texture.pixelsWide();
			height = texture.pixelsHigh();
		}

		// Sample at texel centres so neighbouring texels do not bleed in
		float left = (rect.a.a * 2 + 1) / (2 * width);
		// Example: texture 256 wide, rect.a.a 0, rect.b.a 256 gives left 1/512 and right 1/512 +
		// 510/512 = 511/512, so the span runs from the centre of the first texel to the centre of
		// the last.
		float right = left + (rect.b.a * 2 - 2) / (2 * width);
		float top = (rect.a.b * 2 + 1) / (2 * height);
		float bottom = top + (rect.b.b * 2 - 2) / (2 * height);

		// The corner order left-top, left-bottom, right-top, right-bottom matches the vertex order
		// in updateVertices, so the vertex at y2 gets the top texture row.
		texCoords.put(0, left);
		texCoords.put(1, top);
		texCoords.put(2, left);
		texCoords.put(3, bottom);
		texCoords.put(4, right);
		texCoords.put(5, top);
		texCoords.put(6, right);
		texCoords.put(7, bottom);
		texCoords.position(0);

	}

	/**
	 * Reads offset and rect.b, so both must be set before it runs; loadTexture assigns rect before
	 * calling initBuffers, which sets offset and then calls this.
	 */
	public void updateVertices() {

		float x1 = 0 + offset.a;
		float y1 = 0 + offset.b;
		float x2 = x1 + rect.b.a;
		float y2 = y1 + rect.b.b;

		vertices.position(0);
		vertices.put(x1);
		vertices.put(y2);
		vertices.put(0);

		vertices.put(x1);
		vertices.put(y1);
		vertices.put(0);

		vertices.put(x2);
		vertices.put(y2);
		vertices.put(0);

		vertices.put(x2);
		vertices.put(y1);
		vertices.put(0);
		vertices.position(0);
	}

	protected void initBuffers() {
		texCoords = new FastFloatBuffer(4 * 2);
		vertices = new FastFloatBuffer(4 * 3);
		colors = new FastFloatBuffer(4 * 4);

		offset = org.cocos2d.j.c.b();
		updateVertices();

		anchorPoint_.b(0.5f, 0.5f);
		// All sixteen components are 1: four RGBA corners of white.
		colors.put(1).put(1).put(1).put(1);
		colors.put(1).put(1).put(1).put(1);
		colors.put(1).put(1).put(1).put(1);
		colors.put(1).put(1).put(1).put(1);
		colors.position(0);

	}

	private void loadTexture(String path) {
		texture = createTexture(path);
		texturePath = path;
		if (texture != null) {
			org.cocos2d.j.e s = texture.getContentSize();
			rect = org.cocos2d.j.d.a(org.cocos2d.j.c.b(), s);
			initBuffers();
			updateTexCoords(rect);
		} else {
			org.cocos2d.b.a.c("AniCCNode", "Unable to load texture from file: " + path);
		}
	}

	private CCTexture2D createTexture(String path) {

		CCTexture2D texture2d = new CCTexture2D();
		texture2d.setLoader(new TextureLoader(this, path));
		return texture2d;
	}

	public void setTexture(String path) {
		// Paths are compared ignoring case, and an equal path does nothing. The old texture is
		// released before its replacement is built.
		if (!texturePath.equalsIgnoreCase(path)) {
			texturePath = path;
			if (texture != null)
				texture.releaseTexture(org.cocos2d.f.c.d_2);
			texture = createTexture(path);
		}
	}

	@Override
	public void draw(GL10 gl) {

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name());
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices.bytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors.bytes);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords.bytes);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

	}
}
