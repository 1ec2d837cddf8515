/* Stand-in for the 2D engine (outside code, see README): scales a node by a factor. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

public class g extends Action {
	private final float factor;
	private float fromX;
	private float fromY;

	private g(float seconds, float factor) {
		super(seconds);
		this.factor = factor;
	}

	public static g a(float seconds, float factor) {
		return new g(seconds, factor);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		fromX = node.getScaleX();
		fromY = node.getScaleY();
	}

	@Override
	protected void update(float t) {
		float scale = 1 + (factor - 1) * t;
		target.setScaleX(fromX * scale);
		target.setScaleY(fromY * scale);
	}
}
