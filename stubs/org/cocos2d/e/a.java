/*
 * Stand-in for the 2D engine (outside code, see README): a menu. An enabled, visible item under
 * the touch shows its selected look while held and calls its selector when let go over it.
 */
package org.cocos2d.e;

import android.view.MotionEvent;

public class a extends org.cocos2d.d.a {
	private c selected;

	private a(c[] items) {
		a(true);
		for (c item : items) {
			addChild(item);
		}
	}

	public static a a(c... items) {
		return new a(items);
	}

	private c itemAt(MotionEvent event) {
		for (org.cocos2d.f.h node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return null;
			}
		}
		org.cocos2d.j.c point = org.cocos2d.f.c.e().a(org.cocos2d.j.c.c(event.getX(), event.getY()));
		point = convertToNodeSpace(point.a, point.b);
		for (org.cocos2d.f.h child : getChildren()) {
			if (child instanceof c && ((c) child).enabled && child.getVisible()
					&& org.cocos2d.j.d.a(child.getBoundingBox(), point)) {
				return (c) child;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selected = itemAt(event);
		if (selected != null) {
			selected.b();
		}
		return selected != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (selected != null) {
			if (itemAt(event) == selected) {
				selected.b();
			} else {
				selected.c();
			}
		}
		return selected != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		c item = selected;
		selected = null;
		if (item != null) {
			item.c();
			if (itemAt(event) == item) {
				item.activate();
			}
		}
		return item != null;
	}
}
