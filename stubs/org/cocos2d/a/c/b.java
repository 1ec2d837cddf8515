/* Stand-in for the 2D engine (outside code, see README): waits. */
package org.cocos2d.a.c;

import org.cocos2d.a.Action;

public class b extends Action {
	private b(float seconds) {
		super(seconds);
	}

	public static b d(float seconds) {
		return new b(seconds);
	}
}
