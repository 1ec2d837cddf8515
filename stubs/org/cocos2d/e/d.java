/* Stand-in for the 2D engine (outside code, see README): a menu item of two sprites. */
package org.cocos2d.e;

import org.cocos2d.f.j;

public class d extends c {
	private final j normal;
	private final j selected;

	private d(j normal, j selected, Object target, String selector) {
		this.normal = normal;
		this.selected = selected;
		this.target = target;
		this.selector = selector;
		contentSize_ = normal.getBoundingBox().b;
		normal.setAnchorPoint(0, 0);
		normal.setPosition(0, 0);
		selected.setAnchorPoint(0, 0);
		selected.setPosition(0, 0);
		addChild(normal);
		addChild(selected);
		c();
	}

	public static d a(j normal, j selected, Object target, String selector) {
		return new d(normal, selected, target, selector);
	}

	@Override
	public void b() {
		normal.setVisible(false);
		selected.setVisible(true);
	}

	@Override
	public void c() {
		normal.setVisible(true);
		selected.setVisible(false);
	}
}
