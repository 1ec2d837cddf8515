/* Stand-in for the 2D engine (outside code, see README): calls target.selector(). */
package org.cocos2d.a.b;

import org.cocos2d.a.Action;

public class a extends Action {
	private final Object owner;
	private final String selector;

	private a(Object owner, String selector) {
		super(0);
		this.owner = owner;
		this.selector = selector;
	}

	public static a a(Object target, String selector) {
		return new a(target, selector);
	}

	@Override
	protected void update(float t) {
		perform(owner, selector, new Class<?>[0]);
	}
}
