/* Stand-in for the 2D engine (outside code, see README): a size. */
package org.cocos2d.j;

public class e {
	public float a;
	public float b;

	public e(float width, float height) {
		a = width;
		b = height;
	}
}
