package com.game.talking.teddybearmark.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.GLResourceHelper.GLResourceLoader;
import org.cocos2d.opengl.GLResourceHelper.Resource;

/**
 * Loads one texture's image on demand. load opens the asset at assetPath, decodes it into a Bitmap
 * in the texture's own pixel format and passes it to initWithImage. On an IOException the trace is
 * printed and the texture gets no image.
 */
class TextureLoader implements GLResourceLoader {
	final AniSprite owner;
	private final String assetPath;

	TextureLoader(AniSprite owner, String path) {
		this.owner = owner;
		this.assetPath = path;
	}

	@Override
	public void load(Resource r) {

		try {
			InputStream istr = org.cocos2d.f.c.e().b().getAssets().open(assetPath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = ((CCTexture2D) r).pixelFormat();

			Bitmap bitmap = BitmapFactory.decodeStream(istr, null, options);
			istr.close();
			((CCTexture2D) r).initWithImage(bitmap);
		} catch (IOException e) {

			e.printStackTrace();
		}

	}
}
