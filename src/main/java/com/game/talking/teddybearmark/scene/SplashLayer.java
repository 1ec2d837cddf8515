/*
 * Shows a full-screen background and a close button whose handler, ccsclose, sets AdController
 * state 1.
 */
package com.game.talking.teddybearmark.scene;

import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.e.d;
import org.cocos2d.f.j;

public class SplashLayer extends org.cocos2d.d.a {
	public SplashLayer(){
		initLayer();
	}
	private void initLayer() {
		j bg = j.b("more_frame.png");
		
		float width = bg.getBoundingBox().b.a;
		float height = bg.getBoundingBox().b.b;
		// Divides the target size by the image's own size so the background fills 320 by 480; a
		// 300-wide image gets a scaleX of about 1.067.
		bg.setScaleX(320 / width);
		bg.setScaleY(480/ height);
		bg.setPosition(160, 240);
		addChild(bg);
		
		org.cocos2d.e.c closeItem = d.a(
				j.b("close.png"), 
				j.b("close_press.png"),
				this,
				"ccsclose"
				);
		closeItem.setPosition(ScreenScale.scale * 440, 457);
		
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(closeItem);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu, 3);
	}
	public void ccsclose(Object sender){
		AdController.getInstance().setState(1);
	}
}
