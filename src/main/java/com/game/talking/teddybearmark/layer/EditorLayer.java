/*
 * Adds a SplashLayer and then a PictureSelectLayer as children; the private constructor means
 * instances come only from create().
 */
package com.game.talking.teddybearmark.layer;

import com.game.talking.teddybearmark.scene.PictureSelectLayer;
import com.game.talking.teddybearmark.scene.SplashLayer;

import org.cocos2d.d.b;

public class EditorLayer extends b {
	private EditorLayer() {
		addChild(new SplashLayer());
		addChild(new PictureSelectLayer());
	}

	public static EditorLayer create() {
		return new EditorLayer();
	}
}
