/* Stand-in for the 2D engine (outside code, see README): frames shown in turn. */
package org.cocos2d.f;

import java.util.ArrayList;

public class a {
	public final String name;
	public final float delay;
	public final ArrayList frames;

	private a(String name, float delay, ArrayList frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}

	public static a a(String name, float delay, ArrayList frames) {
		return new a(name, delay, frames);
	}
}
