/* Stand-in for the 2D engine (outside code, see README): a text label, sized by measuring its text. */
package org.cocos2d.f;

import android.graphics.Paint;
import android.graphics.Typeface;

public class d extends j {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text;

	protected d(String text, Typeface typeface, float size) {
		super(null);
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		a(text);
	}

	public static d a(String text, String fontName, float size) {
		return new d(text, Typeface.create(fontName, Typeface.NORMAL), size);
	}

	/**
	 * This stub only measures the text, while the engine's label also draws it into a texture.
	 */
	public void a(String text) {
		this.text = text;
		String[] lines = text.split("\n");
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		contentSize_ = new org.cocos2d.j.e(width, lines.length * paint.getFontSpacing());
	}

	public String getString() {
		return text;
	}

	public void setColor(org.cocos2d.j.h color) {
		paint.setColor(color.argb);
	}
}
