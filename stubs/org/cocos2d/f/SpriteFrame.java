/* Stand-in for the 2D engine (outside code, see README): a part of a texture. */
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

public class SpriteFrame {
	public final CCTexture2D texture;
	public final org.cocos2d.j.d rect;

	public SpriteFrame(CCTexture2D texture, org.cocos2d.j.d rect) {
		this.texture = texture;
		this.rect = rect;
	}
}
