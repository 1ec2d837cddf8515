/* Stand-in for the 2D engine (outside code, see README): moves a node to a point. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;
import org.cocos2d.j.c;

public class e extends Action {
	private final c end;
	private c from;

	private e(float seconds, c end) {
		super(seconds);
		this.end = end;
	}

	public static e b(float seconds, c point) {
		return new e(seconds, point);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(from.a + (end.a - from.a) * t, from.b + (end.b - from.b) * t);
	}
}
