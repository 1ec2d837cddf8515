/* Stand-in for the 2D engine (outside code, see README): a point. */
package org.cocos2d.j;

public class c {
	public float a;
	public float b;

	public c(float x, float y) {
		a = x;
		b = y;
	}

	public static c b() {
		return new c(0, 0);
	}

	public static c c(float x, float y) {
		return new c(x, y);
	}

	public static c b(c p, c q) {
		return new c(p.a + q.a, p.b + q.b);
	}

	public static c c(c p, c q) {
		return new c(p.a - q.a, p.b - q.b);
	}

	public void b(float x, float y) {
		a = x;
		b = y;
	}
}
