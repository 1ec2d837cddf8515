package com.game.talking.teddybearmark.layer;

import com.game.talking.teddybearmark.scene.PuzzleLayer;

import org.cocos2d.d.b;

public class PictureLayer extends b{
	private PictureLayer(String args){
		PuzzleLayer gameLayer=new PuzzleLayer(args);
		addChild(gameLayer);
	}
	
	/**
	 * Only way to build one, since the constructor is private; args goes to PuzzleLayer.
	 */
	public static PictureLayer create(String args){
		return new PictureLayer(args);
	}
}
