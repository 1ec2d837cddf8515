package com.game.talking.teddybearmark.util;

import org.cocos2d.j.c;
import org.cocos2d.j.d;

public class RectUtil {
	/**
	 * The rect spanning two corner points, in either order.
	 */
	public static d makeRect(c from, c to) {
		return d.a(Math.min(from.a, to.a), Math.min(from.b, to.b),
				Math.abs(to.a - from.a), Math.abs(to.b - from.b));
	}
}
