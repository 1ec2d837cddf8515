/* Stand-in for the 2D engine (outside code, see README): repeats an action for ever. */
package org.cocos2d.a.a;

import org.cocos2d.a.Action;

public class c extends Action {
	private final Action action;

	private c(Action action) {
		super(0);
		this.action = action;
	}

	public static c a(Action action) {
		return new c(action);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		action.start(node);
	}

	@Override
	public float step(float dt) {
		if (action.step(dt) >= 0) {
			action.start(target);
		}
		return -1;
	}
}
