/*
 * Plays a one-time prompt sequence on a background that holds a game button, four stacked jigsaw
 * icons and four action icons. Each action icon has a visible image and a hidden alternate at the
 * same spot. show makes the layer visible and starts a chain. In it, ccsaction01 to ccsaction04
 * each reveal one jigsaw icon and one alternate image, play a sound and pass control to the next
 * step by method name. ccsaction05 shifts both backgrounds and then calls ccsplaysound and
 * ccsclosePromptLayer. ccsclosePromptLayer restores the positions and visibilities the chain
 * changed, hides the layer and hands control back to GameLayer and TalkController.
 */
package com.game.talking.teddybearmark.photo;

import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.manager.SoundManager;
import com.game.talking.teddybearmark.util.GameData;
import com.game.talking.teddybearmark.util.ScreenScale;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class PromptLayer extends org.cocos2d.d.a {
	/**
	 * Multiplier applied on top of the screen factors to every child built in the constructor
	 * except the two backgrounds; e.g. with ScreenScale.scaleX 1.5 a child's x scale is 1.2 * 1.5
	 * = 1.8.
	 */
	private float scale = 1.2f; // 图片动画的显示比例

	/**
	 * Builds the whole tree while the layer is hidden; the two backgrounds start 480 * scaleX
	 * apart, at x 240 and 720.
	 */
	public PromptLayer() {
		setVisible(false);
		setAnchorPoint(0.5f, 0.5f);
		setPosition(0f, 0f);

		promptBg = org.cocos2d.f.j.a("promptbg.jpg", true);
		promptBg.setAnchorPoint(0.5f, 0.5f);
		promptBg.setPosition(240f * ScreenScale.scaleX, 400f * ScreenScale.scaleY);
		this.addChild(promptBg);

		org.cocos2d.f.j gameBtn = org.cocos2d.f.j.a("gamebtn_02.png", true);
		// Positions of promptBg's children are not multiplied by ScreenScale; only their scale
		// uses the factors.
		gameBtn.setPosition(290f, 165f);
		gameBtn.setVisible(true);
		promptBg.addChild(gameBtn);
		gameBtn.setScaleX(scale * ScreenScale.scaleX);
		gameBtn.setScaleY(scale * ScreenScale.scaleY);

		// 添加拼图
		jigsawIcon1 = org.cocos2d.f.j.a("pingtugame_01.png", true);
		// All four jigsaw icons share the game button's spot, 290,165, and start hidden;
		// ccsaction01 to ccsaction04 reveal one each.
		jigsawIcon1.setPosition(290f, 165f);
		jigsawIcon1.setVisible(false);
		jigsawIcon1.setScaleX(scale * ScreenScale.scaleX);
		jigsawIcon1.setScaleY(scale * ScreenScale.scaleY);

		jigsawIcon2 = org.cocos2d.f.j.a("pingtugame_02.png", true);
		jigsawIcon2.setPosition(290f, 165f);
		jigsawIcon2.setVisible(false);
		jigsawIcon2.setScaleX(scale * ScreenScale.scaleX);
		jigsawIcon2.setScaleY(scale * ScreenScale.scaleY);

		jigsawIcon3 = org.cocos2d.f.j.a("pingtugame_03.png", true);
		jigsawIcon3.setPosition(290f, 165f);
		jigsawIcon3.setVisible(false);
		jigsawIcon3.setScaleX(scale * ScreenScale.scaleX);
		jigsawIcon3.setScaleY(scale * ScreenScale.scaleY);

		jigsawIcon4 = org.cocos2d.f.j.a("pingtugame_04.png", true);
		jigsawIcon4.setPosition(290f, 165f);
		jigsawIcon4.setVisible(false);
		jigsawIcon4.setScaleX(scale * ScreenScale.scaleX);
		jigsawIcon4.setScaleY(scale * ScreenScale.scaleY);

		promptBg.addChild(jigsawIcon1);
		promptBg.addChild(jigsawIcon2);
		promptBg.addChild(jigsawIcon3);
		promptBg.addChild(jigsawIcon4);

		// 动作图标
		action3On = org.cocos2d.f.j.a("action3_02.png", true);
		// Each action number has a pair at one position: the _02 image visible from the start and
		// the _01 image hidden until its step; x steps by 80 (50, 130, 210, 290) across the four
		// pairs.
		action3On.setPosition(50f, 95f);
		action3On.setVisible(true);
		action3On.setScaleX(scale * ScreenScale.scaleX);
		action3On.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action3On);

		action3Off = org.cocos2d.f.j.a("action3_01.png", true);
		action3Off.setPosition(50f, 95f);
		action3Off.setVisible(false);
		action3Off.setScaleX(scale * ScreenScale.scaleX);
		action3Off.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action3Off);

		action4On = org.cocos2d.f.j.a("action4_02.png", true);
		action4On.setPosition(130f, 95f);
		action4On.setVisible(true);
		action4On.setScaleX(scale * ScreenScale.scaleX);
		action4On.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action4On);

		action4Off = org.cocos2d.f.j.a("action4_01.png", true);
		action4Off.setPosition(130f, 95f);
		action4Off.setVisible(false);
		action4Off.setScaleX(scale * ScreenScale.scaleX);
		action4Off.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action4Off);

		action5On = org.cocos2d.f.j.a("action5_02.png", true);
		action5On.setPosition(210f, 95f);
		action5On.setVisible(true);
		action5On.setScaleX(scale * ScreenScale.scaleX);
		action5On.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action5On);

		action5Off = org.cocos2d.f.j.a("action5_01.png", true);
		action5Off.setPosition(210f, 95f);
		action5Off.setVisible(false);
		action5Off.setScaleX(scale * ScreenScale.scaleX);
		action5Off.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action5Off);

		action6On = org.cocos2d.f.j.a("action6_02.png", true);
		action6On.setPosition(290f, 95f);
		action6On.setVisible(true);
		action6On.setScaleX(scale * ScreenScale.scaleX);
		action6On.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action6On);

		action6Off = org.cocos2d.f.j.a("action6_01.png", true);
		action6Off.setPosition(290f, 95f);
		action6Off.setVisible(false);
		action6Off.setScaleX(scale * ScreenScale.scaleX);
		action6Off.setScaleY(scale * ScreenScale.scaleY);
		promptBg.addChild(action6Off);

		// 介绍文字
		CCBitmapFontAtlas promptText = org.cocos2d.opengl.CCBitmapFontAtlas
				.bitmapFontAtlas("+" + GameData.score, "font_zimu.fnt");
		promptText.setAnchorPoint(0.5f, 1.0f);
		promptText
				.setPosition(org.cocos2d.f.c.e().f().a / 2,
						org.cocos2d.f.c.e().f().b - 10);
		promptText.setScaleX(scale * ScreenScale.scaleX);
		promptText.setScaleY(scale * ScreenScale.scaleY);
		promptText.setString("Collect four icons and activate"
				+ '\n' + "the puzzle game");
		promptBg.addChild(promptText);

		promptBg2 = org.cocos2d.f.j.a("promptbg02.png", true);
		promptBg2.setAnchorPoint(0.5f, 0.5f);
		promptBg2.setPosition(720f * ScreenScale.scaleX, 400f * ScreenScale.scaleY);
		this.addChild(promptBg2);

	}

	public void show() {
		setVisible(true);
		// The next step is passed as the string "ccsaction01", which the compiler does not check:
		// renaming any ccs method without updating the string that names it breaks the chain
		// silently.
		runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.b.d(0.5f), org.cocos2d.a.b.b.b(this, "ccsaction01")));
	}

	/**
	 * Reveals the first jigsaw icon and action3Off together, runs a separate sequence on each,
	 * then names ccsaction02 as the next step.
	 */
	public void ccsaction01(Object sender) {
		SoundManager.getInstance().playSound(38);
		jigsawIcon1.setVisible(true);
		action3Off.setVisible(true);

		// 1 / 1.2f is about 0.833, the reciprocal of 1.2f, so the pair multiplies back to about
		// 1.0.
		org.cocos2d.a.c.h scale1 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));
		org.cocos2d.a.c.h scale2 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));

		jigsawIcon1.runAction(scale2);
		action3Off.runAction(scale1);
		runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.b.d(0.5f), org.cocos2d.a.b.b.b(this, "ccsaction02")));
	}

	public void ccsaction02(Object sender) {
		SoundManager.getInstance().playSound(39);
		jigsawIcon2.setVisible(true);
		action4Off.setVisible(true);

		org.cocos2d.a.c.h scale1 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));
		org.cocos2d.a.c.h scale2 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));
		jigsawIcon2.runAction(scale2);
		action4Off.runAction(scale1);
		runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.b.d(0.5f), org.cocos2d.a.b.b.b(this, "ccsaction03")));
	}

	public void ccsaction03(Object sender) {
		SoundManager.getInstance().playSound(40);
		jigsawIcon3.setVisible(true);
		action5Off.setVisible(true);

		// Both sequences hold the same values; scale1 goes to the jigsaw icon here, the reverse of
		// the first two steps, which changes nothing as they are equal.
		org.cocos2d.a.c.g scaleBy1 = org.cocos2d.a.c.g.a(0.2f, 1.2f);
		org.cocos2d.a.c.g scaleBy2 = org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f);
		org.cocos2d.a.c.h scale1 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));
		org.cocos2d.a.c.h scale2 = org.cocos2d.a.c.h.a(scaleBy1, scaleBy2);

		jigsawIcon3.runAction(scale1);
		action5Off.runAction(scale2);
		runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.b.d(0.5f), org.cocos2d.a.b.b.b(this, "ccsaction04")));
	}

	/**
	 * After this step all four jigsaw icons and all four _01 images are visible, and the chain
	 * moves to ccsaction05.
	 */
	public void ccsaction04(Object sender) {
		SoundManager.getInstance().playSound(41);
		jigsawIcon4.setVisible(true);
		action6Off.setVisible(true);

		org.cocos2d.a.c.g scaleBy1 = org.cocos2d.a.c.g.a(0.2f, 1.2f);
		org.cocos2d.a.c.g scaleBy2 = org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f);
		org.cocos2d.a.c.h scale1 = org.cocos2d.a.c.h.a(org.cocos2d.a.c.g.a(0.2f, 1.2f),
				org.cocos2d.a.c.g.a(0.2f, 1 / 1.2f));
		org.cocos2d.a.c.h scale2 = org.cocos2d.a.c.h.a(scaleBy1, scaleBy2);

		jigsawIcon4.runAction(scale1);
		action6Off.runAction(scale2);
		runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.b.d(0.5f), org.cocos2d.a.b.b.b(this, "ccsaction05")));
	}

	public void ccsaction05(Object sender) {
		// Targets come from each background's position when this runs, 480 * scaleX less on x:
		// promptBg goes from 240 * scaleX to -240 * scaleX and promptBg2 from 720 * scaleX to 240
		// * scaleX, where promptBg began. Without the reset in ccsclosePromptLayer, a second run
		// would subtract again from the shifted values.
		org.cocos2d.a.c.e moveTo = org.cocos2d.a.c.e.b(
				0.5f,
				org.cocos2d.j.c.c(promptBg.getPositionRef().a - ScreenScale.scaleX * 480,
						promptBg.getPositionRef().b));
		org.cocos2d.a.c.e moveTo2 = org.cocos2d.a.c.e.b(
				0.5f,
				org.cocos2d.j.c.c(promptBg2.getPositionRef().a - ScreenScale.scaleX * 480,
						promptBg2.getPositionRef().b));
		promptBg.runAction(moveTo);
		promptBg2.runAction(moveTo2);

		org.cocos2d.a.c.b delay = org.cocos2d.a.c.b.d(0.5f);
		org.cocos2d.a.c.b delay2 = org.cocos2d.a.c.b.d(2f);
		// One sequence drives the end: 0.5f, then ccsplaysound, then 2f, then ccsclosePromptLayer,
		// both callbacks named by string.
		runAction(org.cocos2d.a.c.h.a(delay, org.cocos2d.a.b.b.b(this, "ccsplaysound"), delay2,
				org.cocos2d.a.b.b.b(this, "ccsclosePromptLayer")));
	}

	/**
	 * A separate method so the sequence in ccsaction05 can call it by name between its 0.5f and 2f
	 * entries.
	 */
	public void ccsplaysound(Object sender) {
		SoundManager.getInstance().playSound(42);
	}

	/**
	 * Undoes the chain's changes: backgrounds return to the constructor's positions and the jigsaw
	 * icons and _01 images are hidden again. The _02 images were never changed and stay visible.
	 */
	public void ccsclosePromptLayer(Object sender) {
		promptBg.setPosition(240f * ScreenScale.scaleX, 400f * ScreenScale.scaleY);
		promptBg2.setPosition(720f * ScreenScale.scaleX, 400f * ScreenScale.scaleY);
		jigsawIcon1.setVisible(false);
		jigsawIcon2.setVisible(false);
		jigsawIcon3.setVisible(false);
		jigsawIcon4.setVisible(false);
		action3Off.setVisible(false);
		action4Off.setVisible(false);
		action5Off.setVisible(false);
		action6Off.setVisible(false);
		setVisible(false);

		// The cast assumes the value returned here is a GameLayer; any other type throws
		// ClassCastException.
		GameLayer gameLayer = (GameLayer) (org.cocos2d.f.c.e().d());
		gameLayer.showRightPanel();
		gameLayer.resumeGame();

		int actionId = TalkController.getInstance().getActionId();
		// Listening restarts only for action ids 8, 9 and 10, the ones pauseGame stopped. For
		// other ids, only enabled is set.
		if (actionId == 8
				|| actionId == 9
				|| actionId == 10) {
			TalkController.getInstance().startRecord();
		}
		// Placed after startRecord, so for ids 8 to 10 recording restarts before enabled turns
		// true.
		TalkController.getInstance().enabled = true;
	}

	/**
	 * Parent of the game button, jigsaw icons, action images and text, which are added to it
	 * rather than to the layer.
	 */
	private org.cocos2d.f.j promptBg;
	private org.cocos2d.f.j jigsawIcon1;
	private org.cocos2d.f.j jigsawIcon2;
	private org.cocos2d.f.j jigsawIcon3;
	private org.cocos2d.f.j jigsawIcon4;

	/**
	 * Of each pair, only the Off node changes visibility; the On nodes are set visible once in the
	 * constructor and left alone.
	 */
	private org.cocos2d.f.j action3Off;
	private org.cocos2d.f.j action3On;
	private org.cocos2d.f.j action4Off;
	private org.cocos2d.f.j action4On;
	private org.cocos2d.f.j action5Off;
	private org.cocos2d.f.j action5On;
	private org.cocos2d.f.j action6Off;
	private org.cocos2d.f.j action6On;

	/**
	 * Second panel, placed 480 * scaleX to the right of promptBg and shifted left by the same
	 * amount in ccsaction05.
	 */
	private org.cocos2d.f.j promptBg2;
}
