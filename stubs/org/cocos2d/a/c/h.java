/* Stand-in for the 2D engine (outside code, see README): runs actions one after another. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

/**
 * Duration stays zero in this stub; the engine's sequence sums its actions'.
 */
public class h extends Action {
	private final Action[] actions;
	private int index;

	private h(Action[] actions) {
		super(0);
		this.actions = actions;
	}

	public static h a(Action... actions) {
		return new h(actions);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		index = 0;
		if (actions.length > 0) {
			actions[0].start(node);
		}
	}

	@Override
	public float step(float dt) {
		while (index < actions.length) {
			float left = actions[index].step(dt);
			if (left < 0) {
				return -1;
			}
			if (++index < actions.length) {
				actions[index].start(target);
			}
			dt = left;
		}
		return dt;
	}
}
