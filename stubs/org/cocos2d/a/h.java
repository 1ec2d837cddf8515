/* Stand-in for the 2D engine (outside code, see README): a per-frame update callback. */
package org.cocos2d.a;

public interface h {
	void a(float dt);
}
