/* Stand-in for the 2D engine (outside code, see README): one texture per image asset. */
package org.cocos2d.f;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Keeps one texture per asset path; a texture whose image failed to load stays cached, empty.
 */
public class n {
	private static n instance;
	private final HashMap<String, CCTexture2D> textures = new HashMap<>();

	public static n a() {
		if (instance == null) {
			instance = new n();
		}
		return instance;
	}

	public CCTexture2D a(final String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			texture = new CCTexture2D();
			texture.setLoader(r -> {
				try (InputStream in = c.e().b().getAssets().open(path)) {
					((CCTexture2D) r).initWithImage(BitmapFactory.decodeStream(in));
				} catch (IOException e) {
					org.cocos2d.b.a.c("cocos2d", "Unable to load texture from file: " + path);
				}
			});
			textures.put(path, texture);
		}
		return texture;
	}
}
