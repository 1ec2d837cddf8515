/* Stand-in for the 2D engine (outside code, see README): a rectangle. */
package org.cocos2d.j;

public class d {
	public c a;
	public e b;

	private d(c origin, e size) {
		a = origin;
		b = size;
	}

	public static d a(c origin, e size) {
		return new d(origin, size);
	}

	public static d a(float x, float y, float width, float height) {
		return new d(new c(x, y), new e(width, height));
	}

	public static boolean a(d rect, c point) {
		return point.a >= rect.a.a && point.a < rect.a.a + rect.b.a && point.b >= rect.a.b
				&& point.b < rect.a.b + rect.b.b;
	}
}
