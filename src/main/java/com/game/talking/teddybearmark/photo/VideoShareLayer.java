/*
 * Presents play, share, save and close buttons over a background for the current recording.
 * isSaved records whether that recording has been written, so save and share call
 * TalkController.saveVideo at most once until close clears the flag. Saving hides the save button
 * and shows savedHint in the same place. Share saves first if needed and then sends the numbered
 * .mp4 file through an ACTION_SEND intent.
 */
package com.game.talking.teddybearmark.photo;

import android.content.Intent;
import android.net.Uri;

import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.main.MainActivity;
import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.scene2.GameLayer;

import java.io.File;

public class VideoShareLayer extends BaseScene {
	/**
	 * This is set by the first save or share and cleared only by ccsClosevedio.
	 */
	private boolean isSaved = false;
	private org.cocos2d.e.c saveButton;
	private org.cocos2d.f.j savedHint;
	public org.cocos2d.e.a buttonMenu;

	public VideoShareLayer() {
		super();

		initBackground();
		initButtons();
	}

	private void initButtons() {
		org.cocos2d.e.c menuPlay = org.cocos2d.e.d.a(org.cocos2d.f.j.a("play.png", true), org.cocos2d.f.j
				.a("play01.png", true), this, "ccsPlayvedio");
		menuPlay.setPosition(240 * ScreenScale.scaleX, 550 * ScreenScale.scaleY);

		org.cocos2d.e.c menuShare = org.cocos2d.e.d
				.a(org.cocos2d.f.j.a("share.png", true), org.cocos2d.f.j.a("share01.png", true),
						this, "ccsSharevedio");
		menuShare.setPosition(240 * ScreenScale.scaleX, 450 * ScreenScale.scaleY);

		org.cocos2d.f.j saveUp = org.cocos2d.f.j.a("save.png", true);
		org.cocos2d.f.j saveDown = org.cocos2d.f.j.a("save01.png", true);

		// savedHint uses the pressed save image, sits at z 5 at the save button's position, and is
		// shown in its place once the video is saved.
		savedHint = org.cocos2d.f.j.a("save01.png", true);
		savedHint.setAnchorPoint(0.5f, 0.5f);
		savedHint.setPosition(240 * ScreenScale.scaleX, 350 * ScreenScale.scaleY);
		savedHint.setVisible(false);
		addChild(savedHint, 5);

		saveButton = org.cocos2d.e.d.a(saveUp, saveDown, this, "ccsSavevedio");
		saveButton.setPosition(240 * ScreenScale.scaleX, 350 * ScreenScale.scaleY);

		org.cocos2d.e.c menuClose = org.cocos2d.e.d.a(org.cocos2d.f.j.a("close.png", true), org.cocos2d.f.j
				.a("close01.png", true), this, "ccsClosevedio");
		menuClose.setPosition(240 * ScreenScale.scaleX, 250 * ScreenScale.scaleY);

		buttonMenu = org.cocos2d.e.a.a(menuPlay, menuShare, saveButton, menuClose);
		buttonMenu.setAnchorPoint(0, 0);
		buttonMenu.setPosition(0, 0);
		addChild(buttonMenu);
	}

	private void initBackground() {
		org.cocos2d.f.j background = org.cocos2d.f.j.a(spriteFrameCache.b("pausebj.png"));

		background.setAnchorPoint(0.5f, 0.5f);
		background.setPosition(240 * ScreenScale.scaleX, 400 * ScreenScale.scaleY);
		addChild(background);
	}

	// 分享视频
	private void shareVideo() {
		// The count comes from SharedPrefs key "vediocount" and defaults to 0. A count of 3 gives
		// savePath + "huskyVedio3.mp4".
		int videoCount = (Integer) SharedPrefs.getInstance().get(
				"vediocount", 0);
		String filename = ScreenScale.savePath
				+ "huskyVedio"
				+ String.format("%d.mp4", videoCount);
		File videoFile = new File(filename);
		final Intent shareIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		shareIntent.putExtra("subject", videoFile
				.getName());
		shareIntent.putExtra("body", ScreenScale.shareBody);
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri
				.fromFile(videoFile));
		// The name built above always ends in .mp4, so this trace reaches the else branch and sets
		// the type to application/octet-stream.
		if (videoFile.getName().endsWith(".gz")) {
			shareIntent.setType("application/x-gzip");
		} else if (videoFile.getName().endsWith(".txt")) {
			shareIntent.setType("text/plain");
		} else {
			shareIntent.setType("application/octet-stream");
		}
		org.cocos2d.f.c.e().b().startActivity(shareIntent);
	}

	public void ccsClosevedio(Object sender) {
		TalkController.getInstance().reset();
		// The save button's call a(true), its visibility and the flag are all restored, so the
		// next recording can be saved once again.
		saveButton.a(true);
		saveButton.setVisible(true);
		savedHint.setVisible(false);
		isSaved = false;
	}

	public void ccsPlayvedio(Object sender) {
		((GameLayer) org.cocos2d.f.c.e().d()).hideLeftPanel();
		TalkController.getInstance().startPlayback();
	}

	/**
	 * 保存到系统
	 */
	public void ccsSavevedio(Object sender) {
		MainActivity mainActivity = (MainActivity) org.cocos2d.f.c.e().b();
		org.cocos2d.e.c item = (org.cocos2d.e.c) sender;
		item.a(false);
		item.setVisible(false);
		savedHint.setVisible(true);
		// A repeat save does not write the file again; it only posts the toast to the UI thread.
		if (isSaved) {
			mainActivity.runOnUiThread(new SaveToastTask(this, mainActivity));
		} else {
			isSaved = true;
			mainActivity.beginSaving();
			TalkController.getInstance().saveVideo();
			mainActivity.endSaving();
			mainActivity.notifySaved();
		}
	}

	public void ccsSharevedio(Object sender) {
		MainActivity mainActivity = (MainActivity) org.cocos2d.f.c.e().b();
		// beginSaving and endSaving surround this step even when the video was already saved and
		// nothing is written.
		mainActivity.beginSaving();
		if (!isSaved) {
			isSaved = true;
			savedHint.setVisible(true);
			TalkController.getInstance().saveVideo();
		}
		mainActivity.endSaving();

		shareVideo();
	}
}
