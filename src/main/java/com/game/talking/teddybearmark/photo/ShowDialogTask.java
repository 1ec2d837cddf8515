/*
 * Runnable that MainMenuLayer.ccslike posts to the UI thread; when run, it builds and shows a
 * LikeDialog.
 */
package com.game.talking.teddybearmark.photo;

import com.game.talking.teddybearmark.main.LikeDialog;

class ShowDialogTask implements Runnable{

	ShowDialogTask(MainMenuLayer mainMenuLayer) {
		this.layer = mainMenuLayer;
	}

	final MainMenuLayer layer;
	
	@Override
	public void run() {
		(new LikeDialog(org.cocos2d.f.c
						.e().b())).show();
	}
}
