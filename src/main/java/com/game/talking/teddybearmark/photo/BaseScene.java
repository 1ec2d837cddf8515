/*
 * Stores the result of org.cocos2d.f.l.a() at construction for subclasses to use.
 */
package com.game.talking.teddybearmark.photo;

import org.cocos2d.d.a;

public class BaseScene extends a {
	protected org.cocos2d.f.l spriteFrameCache;

	public BaseScene() {
		this.spriteFrameCache = org.cocos2d.f.l.a();
	}
}
