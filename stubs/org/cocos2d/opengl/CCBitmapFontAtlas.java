/* Stand-in for the 2D engine (outside code, see README): a label in a font file of the assets. */
package org.cocos2d.opengl;

import android.graphics.Typeface;

public class CCBitmapFontAtlas extends org.cocos2d.f.d {
	private CCBitmapFontAtlas(String text, Typeface typeface) {
		super(text, typeface, 32);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fontFile) {
		return new CCBitmapFontAtlas(text,
				Typeface.createFromAsset(org.cocos2d.f.c.e().b().getAssets(), fontFile));
	}

	public void setString(String text) {
		a(text);
	}
}
