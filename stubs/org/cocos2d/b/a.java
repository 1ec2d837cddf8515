/* Stand-in for the 2D engine (outside code, see README): its log. */
package org.cocos2d.b;

import android.util.Log;

public class a {
	public static void c(String tag, String message) {
		Log.e(tag, message);
	}
}
