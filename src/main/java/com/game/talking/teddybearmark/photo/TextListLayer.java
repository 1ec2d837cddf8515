/*
 * Panel that lists seven GameData text lines, each with a check icon, and that can be scrolled
 * vertically and closed. The constructor places the whole node at y 800 with textLayer hidden.
 * ccsmovedown resets the scroll and runs an action whose callback, ccsOPenNode, makes the rows
 * visible. The close button calls ccsmoveup, which shows GameLayer's right panel, hides the rows
 * and moves the node back to y 800. Touch-down records a start point, and each move event more
 * than 50 units away from it steps textLayer by 10, limited to the range 0 to 150*scaleY.
 */
package com.game.talking.teddybearmark.photo;

import android.view.MotionEvent;

import com.game.talking.teddybearmark.util.GameData;
import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.scene2.GameLayer;

import org.cocos2d.opengl.CCBitmapFontAtlas;

// 附加信息场景
public class TextListLayer extends BaseScene {
	private org.cocos2d.f.j frameSprite;
	public org.cocos2d.f.h textLayer;
	public org.cocos2d.e.a menu;
	/**
	 * These layout values are multiplied by the scale once, when the instance is created, so a
	 * later change to ScreenScale does not move rows already built.
	 */
	private float labelX = 80 * ScreenScale.scaleX;
	private float labelY = 715 * ScreenScale.scaleY;
	private float iconX = 2 * ScreenScale.scaleX;
	private float labelScale = 0.7f;

	private org.cocos2d.j.c touchStart;

	public TextListLayer() {
		super();

		setAnchorPoint(0f, 0f);
		// y 800 is the closed position; ccsmovedown moves the node to 0 and ccsmoveup sends it
		// back to 800.
		setPosition(0, 800);

		initTextList();
		initMenu();

	}

	private void initTextList() {
		frameSprite = org.cocos2d.f.j.b("more_frame.png");
		frameSprite.setPosition(0 * ScreenScale.scaleX, 0 * ScreenScale.scaleY);
		frameSprite.setAnchorPoint(0, 0);
		addChild(frameSprite);

		textLayer = org.cocos2d.f.h.node();
		textLayer.setPosition(0, 0);
		textLayer.setAnchorPoint(0, 0);
		// The rows stay hidden until the action built in ccsmovedown calls ccsOPenNode.
		textLayer.setVisible(false);

		// LABEL 1
		CCBitmapFontAtlas label01 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.firstLine, "font_zimu.fnt");
		label01.setAnchorPoint(0, 1);
		label01.setPosition(labelX, labelY);
		label01.setScale(labelScale);
		textLayer.addChild(label01);

		org.cocos2d.f.j icon_01 = org.cocos2d.f.j.a("true.png", true);
		icon_01.setAnchorPoint(0, 1);
		// The first icon sits 5 units below labelY. Each later icon is offset from the previous
		// icon by the previous label's bounding-box .b.b plus 5, the same step its label takes, so
		// each icon stays 5 below its label's line.
		icon_01.setPosition(iconX, labelY - 5);
		textLayer.addChild(icon_01);

		// LABEL 2
		CCBitmapFontAtlas label02 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.secondLine, "font_zimu.fnt");
		label02.setAnchorPoint(0, 1);
		// Each label is placed from the previous label's position minus that label's bounding-box
		// .b.b and a 5-unit gap. With scale 1 and a .b.b of 30, label02 sits at 715-30-5 = 680 and
		// icon_02 sits at 710-30-5 = 675. The rows therefore follow the measured size of each
		// line's text.
		label02.setPosition(labelX, label01.getPosition().b
				- label01.getBoundingBox().b.b - 5);
		label02.setScale(labelScale);
		textLayer.addChild(label02);

		org.cocos2d.f.j icon_02 = org.cocos2d.f.j.a("true.png", true);
		icon_02.setAnchorPoint(0, 1);
		icon_02.setPosition(iconX,
				icon_01.getPosition().b - label01.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_02);

		// LABEL 3
		CCBitmapFontAtlas label03 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.thirdLine, "font_zimu.fnt");
		label03.setAnchorPoint(0, 1);
		label03.setPosition(labelX, label02.getPosition().b
				- label02.getBoundingBox().b.b - 5);
		label03.setScale(labelScale);
		textLayer.addChild(label03);

		org.cocos2d.f.j icon_03 = org.cocos2d.f.j.a("true.png", true);
		icon_03.setAnchorPoint(0, 1);
		icon_03.setPosition(iconX,
				icon_02.getPosition().b - label02.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_03);

		// LABEL 4
		CCBitmapFontAtlas label04 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.fourthLine, "font_zimu.fnt");
		label04.setAnchorPoint(0, 1);
		label04.setPosition(labelX, label03.getPosition().b
				- label03.getBoundingBox().b.b - 5);
		label04.setScale(labelScale);
		textLayer.addChild(label04);

		org.cocos2d.f.j icon_04 = org.cocos2d.f.j.a("true.png", true);
		icon_04.setAnchorPoint(0, 1);
		icon_04.setPosition(iconX,
				icon_03.getPosition().b - label03.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_04);

		// LABEL 5
		CCBitmapFontAtlas label05 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.fifthLine, "font_zimu.fnt");
		label05.setAnchorPoint(0, 1);
		label05.setPosition(labelX, label04.getPosition().b
				- label04.getBoundingBox().b.b - 5);
		label05.setScale(labelScale);
		textLayer.addChild(label05);

		org.cocos2d.f.j icon_05 = org.cocos2d.f.j.a("true.png", true);
		icon_05.setAnchorPoint(0, 1);
		icon_05.setPosition(iconX,
				icon_04.getPosition().b - label04.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_05);

		// LABEL 6
		CCBitmapFontAtlas label06 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.sixthLine, "font_zimu.fnt");
		label06.setAnchorPoint(0, 1);
		label06.setPosition(labelX, label05.getPosition().b
				- label05.getBoundingBox().b.b - 5);
		label06.setScale(labelScale);
		textLayer.addChild(label06);

		org.cocos2d.f.j icon_06 = org.cocos2d.f.j.a("true.png", true);
		icon_06.setAnchorPoint(0, 1);
		icon_06.setPosition(iconX,
				icon_05.getPosition().b - label05.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_06);

		// LABEL 7
		CCBitmapFontAtlas label07 = CCBitmapFontAtlas.bitmapFontAtlas("+"
				+ GameData.seventhLine, "font_zimu.fnt");
		label07.setAnchorPoint(0, 1);
		label07.setPosition(labelX, label06.getPosition().b
				- label06.getBoundingBox().b.b - 5);
		label07.setScale(labelScale);
		textLayer.addChild(label07);

		org.cocos2d.f.j icon_07 = org.cocos2d.f.j.a("true.png", true);
		icon_07.setAnchorPoint(0, 1);
		icon_07.setPosition(iconX,
				icon_06.getPosition().b - label06.getBoundingBox().b.b - 5);
		textLayer.addChild(icon_07);

		// All fourteen rows live under textLayer, so scrolling moves only them and leaves the
		// frame, banners and close button fixed.
		addChild(textLayer);

	}

	private void initMenu() {
		org.cocos2d.f.j topbanner = org.cocos2d.f.j.a("upban.png", true);
		topbanner.setAnchorPoint(0.5f, 1);
		topbanner.setPosition(240 * ScreenScale.scaleX, 800 * ScreenScale.scaleY);
		addChild(topbanner);

		org.cocos2d.f.j bottombanner = org.cocos2d.f.j.a("downban.png", true);
		bottombanner.setAnchorPoint(0.5f, 0f);
		bottombanner.setPosition(240 * ScreenScale.scaleX, 0 * ScreenScale.scaleY);
		addChild(bottombanner);

		org.cocos2d.e.d closeitem = org.cocos2d.e.d.a(org.cocos2d.f.j.b("close.png"), org.cocos2d.f.j
				.b("close_press.png"), this, "ccsClose_htoplay");
		closeitem.setPosition(440 * ScreenScale.scaleX, 760 * ScreenScale.scaleY);
		menu = org.cocos2d.e.a.a(closeitem);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.c hitPoint = org.cocos2d.j.c.c(event.getX(), event.getY());
		org.cocos2d.j.c glPoint = org.cocos2d.f.c.e().a(hitPoint);
		// touchStart is set only on touch-down and is not updated during moves. While the finger
		// stays more than 50 units from it, every move event steps the list by another 10.
		touchStart = glPoint;

		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		org.cocos2d.j.c hitPoint = org.cocos2d.j.c.c(event.getX(), event.getY());
		org.cocos2d.j.c glPoint = org.cocos2d.f.c.e().a(hitPoint);

		if (touchStart != null) {
			float moveDistance = glPoint.b - touchStart.b;

			// 上滑
			if (moveDistance > 50) {
				// Scrolling stops at 150 * scaleY, so the lower rows can be brought into view but
				// the list cannot run off the top.
				if (textLayer.getPosition().b + 10 <= 150 * ScreenScale.scaleY) {
					textLayer.setPosition(0, textLayer.getPosition().b + 10);
				} else {
					textLayer.setPosition(0, 150 * ScreenScale.scaleY);
				}
			}
			// 下滑
			else if (moveDistance < -50) {
				// The lower bound is 0. From a position of 6, the step to -4 is replaced by 0.
				if (textLayer.getPosition().b - 10 >= 0 * ScreenScale.scaleY) {
					textLayer.setPosition(0, textLayer.getPosition().b - 10);
				} else {
					textLayer.setPosition(0, 0);
				}
			}
		}
		return super.ccTouchesMoved(event);
	}

	public void ccsClose_htoplay(Object sender) {
		// The close button goes through ccsmoveup, the same path as any other closing of the
		// panel.
		this.ccsmoveup();
	}

	public void ccsOPenNode(Object sender) {
		this.textLayer.setVisible(true);
	}

	public void ccsmovedown() {
		// The scroll is reset before the panel slides in, so each opening starts the rows at their
		// first position, whatever the last scroll was.
		this.textLayer.setPosition(0, 0);
		this
				.runAction(org.cocos2d.a.c.h.a(org.cocos2d.a.c.e.b(0.5f, org.cocos2d.j.c.c(
						0 * ScreenScale.scaleX, 0 * ScreenScale.scaleY)), org.cocos2d.a.b.b.b(this,
						"ccsOPenNode")));
	}

	public void ccsmoveup() {
		((GameLayer) org.cocos2d.f.c.e().d()).showRightPanel();
		a(false);
		// The rows are hidden before moving back, so the next ccsmovedown can reveal them again
		// through ccsOPenNode.
		this.textLayer.setVisible(false);
		this.runAction(org.cocos2d.a.c.e.b(0.5f, org.cocos2d.j.c.c(
				0 * ScreenScale.scaleX, 800 * ScreenScale.scaleY)));
	}

	@Override
	public void onEnter() {
		super.onEnter();
		a(true);
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
