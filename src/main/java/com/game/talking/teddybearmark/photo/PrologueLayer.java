/*
 * Plays an opening sequence by changing the texture of one sprite on a fixed 0.08-second schedule.
 * The constructor loads action 1 from AnimTable into the shared TalkController and then adds the
 * sprite at z -1 with the first frame image. Each tick shows the path from nextRecordPath and then
 * advances the controller by dt. onExit stops the schedule and clears the controller's recording.
 */
package com.game.talking.teddybearmark.photo;

import com.game.talking.teddybearmark.animation.AniSprite;
import com.game.talking.teddybearmark.animation.AnimInfo;
import com.game.talking.teddybearmark.animation.AnimTable;
import com.game.talking.teddybearmark.animation.TalkController;

//开场场景
public class PrologueLayer extends org.cocos2d.d.a {
	private AniSprite prologueImage;
	private TalkController talkController;

	public PrologueLayer() {
		super();

		initStory();
		initPrologue();
	}

	// 初始化动画相关
	private void initStory() {
		talkController = TalkController.getInstance();
		AnimInfo info = AnimTable.createAction(1);
		talkController.setAction(info);
	}

	// 画面
	private void initPrologue() {
		prologueImage = AniSprite.create("prologue/prologue_000.jpg");
		addChild(prologueImage, -1);
	}

	private void refreshImage() {
		String nextImage = talkController.nextRecordPath();
		prologueImage.setTexture(nextImage);
	}

	public void ccsUpdata(float dt) {
		// The texture is set before update(dt), so each tick shows the path the controller gave
		// before it advanced.
		refreshImage();
		talkController.update(dt);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule("ccsUpdata", 0.08f);
	}

	@Override
	public void onExit() {
		super.onExit();
		unschedule("ccsUpdata");
		talkController.clearRecording();
	}
}
