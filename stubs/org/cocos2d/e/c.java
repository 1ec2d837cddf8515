/* Stand-in for the 2D engine (outside code, see README): a menu item. */
package org.cocos2d.e;

import org.cocos2d.a.Action;

public class c extends org.cocos2d.f.h {
	boolean enabled = true;
	protected Object target;
	protected String selector;

	public c() {
		anchorPoint_.b(0.5f, 0.5f);
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	/** Shows the selected look. */
	public void b() {
	}

	/** Shows the normal look. */
	public void c() {
	}

	void activate() {
		Action.perform(target, selector, new Class<?>[] { Object.class }, this);
	}
}
