/* Stand-in for the 2D engine (outside code, see README): a direct float buffer. */
package org.cocos2d.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FastFloatBuffer {
	public final ByteBuffer bytes;
	private final FloatBuffer floats;

	public FastFloatBuffer(int capacity) {
		bytes = ByteBuffer.allocateDirect(capacity * 4).order(ByteOrder.nativeOrder());
		floats = bytes.asFloatBuffer();
	}

	public void put(int index, float value) {
		floats.put(index, value);
	}

	public FastFloatBuffer put(float value) {
		floats.put(value);
		return this;
	}

	public void position(int position) {
		floats.position(position);
	}
}
