package com.game.talking.teddybearmark.layer;

import com.game.talking.teddybearmark.scene.PuzzleLayer;

import org.cocos2d.d.b;

public class PictureLayer extends b{
	private PictureLayer(String imagePath){
		PuzzleLayer gameLayer=new PuzzleLayer(imagePath);
		addChild(gameLayer);
	}
	
	/**
	 * Only way to build one, since the constructor is private; imagePath goes to PuzzleLayer.
	 */
	public static PictureLayer create(String imagePath){
		return new PictureLayer(imagePath);
	}
}
