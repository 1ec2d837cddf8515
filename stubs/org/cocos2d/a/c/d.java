/* Stand-in for the 2D engine (outside code, see README): moves a node by an offset. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;
import org.cocos2d.j.c;

public class d extends Action {
	private final c delta;
	private c from;

	private d(float seconds, c delta) {
		super(seconds);
		this.delta = delta;
	}

	public static d a(float seconds, c delta) {
		return new d(seconds, delta);
	}

	/** The same move backwards. */
	public d g() {
		return new d(duration, c.c(-delta.a, -delta.b));
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(from.a + delta.a * t, from.b + delta.b * t);
	}
}
