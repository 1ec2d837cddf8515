/* Stand-in for the 2D engine (outside code, see README): calls target.selector(node). */
package org.cocos2d.a.b;

import org.cocos2d.a.Action;

public class b extends Action {
	private final Object owner;
	private final String selector;

	private b(Object owner, String selector) {
		super(0);
		this.owner = owner;
		this.selector = selector;
	}

	public static b b(Object target, String selector) {
		return new b(target, selector);
	}

	@Override
	protected void update(float t) {
		perform(owner, selector, new Class<?>[] { Object.class }, target);
	}
}
