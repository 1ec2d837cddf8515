/* Stand-in for the 2D engine (outside code, see README): a layer, which can take touches. */
package org.cocos2d.d;

import android.view.MotionEvent;

public class a extends org.cocos2d.f.h {
	private boolean touchEnabled;

	public a() {
		ignoreAnchor_ = true;
		anchorPoint_.b(0.5f, 0.5f);
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	/** Turns the layer's touches on or off. */
	public void a(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}
}
