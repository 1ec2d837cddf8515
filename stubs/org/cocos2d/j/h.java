/* Stand-in for the 2D engine (outside code, see README): label colours. */
package org.cocos2d.j;

public class h {
	public static final h a = new h(0xFFFFFFFF);
	public static final h e = new h(0xFFFFFF00);
	public static final h g = new h(0xFF000080);

	public final int argb;

	private h(int argb) {
		this.argb = argb;
	}
}
