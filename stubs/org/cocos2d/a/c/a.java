/* Stand-in for the 2D engine (outside code, see README): shows an animation's frames in turn. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;
import org.cocos2d.f.SpriteFrame;
import org.cocos2d.f.j;

public class a extends Action {
	private final org.cocos2d.f.a animation;

	private a(org.cocos2d.f.a animation) {
		super(animation.frames.size() * animation.delay);
		this.animation = animation;
	}

	public static a a(org.cocos2d.f.a animation) {
		return new a(animation);
	}

	@Override
	protected void update(float t) {
		int count = animation.frames.size();
		if (count > 0) {
			((j) target).c((SpriteFrame) animation.frames.get(Math.min(count - 1, (int) (t * count))));
		}
	}
}
