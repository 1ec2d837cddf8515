/*
 * Stand-in for the 2D engine (outside code, see README): sprite frames read from plist assets,
 * each frame line being <key>name</key><string>{{x,y},{w,h}}</string> in the texture named by
 * textureFileName.
 */
package org.cocos2d.f;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;

public class l {
	private static final Pattern FRAME = Pattern
			.compile("<key>([^<]+)</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static final Pattern TEXTURE = Pattern
			.compile("<key>textureFileName</key>\\s*<string>([^<]+)</string>");
	private static l instance;
	private final HashMap<String, SpriteFrame> frames = new HashMap<>();

	public static l a() {
		if (instance == null) {
			instance = new l();
		}
		return instance;
	}

	public void a(String plist) {
		String text;
		try (InputStream in = c.e().b().getAssets().open(plist)) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			org.cocos2d.b.a.c("cocos2d", "Unable to read sprite frames from file: " + plist);
			return;
		}
		Matcher texture = TEXTURE.matcher(text);
		CCTexture2D image = n.a().a(texture.find() ? texture.group(1) : plist.replace(".plist", ".png"));
		// Frames with negative or fractional rectangle numbers don't match, and offsets and
		// rotated flags are ignored, so such frames are skipped or read unrotated, unlike the
		// cocos2d cache.
		Matcher frame = FRAME.matcher(text);
		while (frame.find()) {
			frames.put(frame.group(1), new SpriteFrame(image, org.cocos2d.j.d.a(Float.parseFloat(frame.group(2)),
					Float.parseFloat(frame.group(3)), Float.parseFloat(frame.group(4)), Float.parseFloat(frame.group(5)))));
		}
	}

	public SpriteFrame b(String name) {
		SpriteFrame frame = frames.get(name);
		if (frame == null) {
			org.cocos2d.b.a.c("cocos2d", "Sprite frame not found: " + name);
		}
		return frame;
	}
}
