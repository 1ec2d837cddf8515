/* Stand-in for the 2D engine (outside code, see README): repeats an action a number of times. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

public class f extends Action {
	private final Action action;
	private final int times;
	private int count;

	private f(Action action, int times) {
		super(0);
		this.action = action;
		this.times = times;
	}

	public static f a(Action action, int times) {
		return new f(action, times);
	}

	@Override
	public void start(org.cocos2d.f.h node) {
		super.start(node);
		count = 0;
		action.start(node);
	}

	@Override
	public float step(float dt) {
		while (true) {
			float left = action.step(dt);
			if (left < 0) {
				return -1;
			}
			if (++count >= times) {
				return left;
			}
			action.start(target);
			dt = left;
		}
	}
}
