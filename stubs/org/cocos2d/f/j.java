/* Stand-in for the 2D engine (outside code, see README): a sprite shows a sprite frame. */
package org.cocos2d.f;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class j extends h {
	private SpriteFrame frame;
	private final HashMap<String, a> animations = new HashMap<>();

	public j(SpriteFrame frame) {
		anchorPoint_.b(0.5f, 0.5f);
		c(frame);
	}

	/** A sprite of a frame of the sprite-frame cache. */
	public static j a(String frameName, boolean fromCache) {
		return new j(l.a().b(frameName));
	}

	/** A sprite of a whole image asset. */
	public static j b(String assetPath) {
		CCTexture2D texture = n.a().a(assetPath);
		return a(texture, org.cocos2d.j.d.a(0, 0, texture.pixelsWide(), texture.pixelsHigh()));
	}

	public static j a(SpriteFrame frame) {
		return new j(frame);
	}

	public static j a(CCTexture2D texture, org.cocos2d.j.d rect) {
		return new j(new SpriteFrame(texture, rect));
	}

	public void c(SpriteFrame frame) {
		this.frame = frame;
		if (frame != null) {
			contentSize_ = new org.cocos2d.j.e(frame.rect.b.a, frame.rect.b.b);
		}
	}

	public SpriteFrame getFrame() {
		return frame;
	}

	public void a(a animation) {
		animations.put(animation.name, animation);
	}

	public a c(String name) {
		return animations.get(name);
	}
}
