/* Stand-in for the 2D engine (outside code, see README): a scene, the root the director runs. */
package org.cocos2d.d;

public class b extends org.cocos2d.f.h {
	public b() {
		ignoreAnchor_ = true;
		anchorPoint_.b(0.5f, 0.5f);
	}
}
