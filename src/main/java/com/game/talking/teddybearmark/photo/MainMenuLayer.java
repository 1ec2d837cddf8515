/*
 * Builds the main menu of the talking scene: scaled buttons whose callback names match this
 * layer's public ccs methods, a video toggle sprite, and six touch areas that each start an
 * animation through TalkController. A touch records its start point and fires the first matching
 * area, and a horizontal drag past a fixed distance triggers at most one swipe action per touch.
 * After onEnter, ccsUpdate runs on a schedule and polls the current action and frame; when action
 * 4 to 7 reaches its second-to-last frame, the matching pingtu flag is stored in SharedPrefs and a
 * puzzle piece is shown. Once all four flags are set, the game button gets c() instead of b(), and
 * pressing it clears every flag and piece.
 */
package com.game.talking.teddybearmark.photo;

import android.view.MotionEvent;

import org.cocos2d.e.d;
import org.cocos2d.f.j;
import org.cocos2d.j.c;

import com.game.talking.teddybearmark.animation.AnimInfo;
import com.game.talking.teddybearmark.animation.AnimTable;
import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.manager.SoundManager;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.view.PuzzleLayer;
import com.game.talking.teddybearmark.view.RightAnimSprite;
import com.game.talking.teddybearmark.util.RectUtil;
import com.game.talking.teddybearmark.util.ScreenScale;

public class MainMenuLayer extends BaseScene {

	/**
	 * Holds eleven of the buttons; the video sprite is not among them and is hit-tested by hand in
	 * onAreaTouched instead.
	 */
	public org.cocos2d.e.a buttonMenu;
	/**
	 * Row heights are in unscaled units and are multiplied by ScreenScale.scaleY when used; the
	 * camera button sits 70 below the top row (695), and action1 and the pingtu game button sit 70
	 * above the bottom row (175).
	 */
	private float topRowY = 765;
	private float bottomRowY = 105;
	private float buttonScale = 1.1f;

	/**
	 * Start point of the current touch in converted coordinates; null means no touch is being
	 * tracked for a swipe, either because none began or because a swipe already fired.
	 */
	private c touchStart;

	private d pingtuGameButton;

	private d action3Button;

	private d action4Button;

	private d action5Button;

	private d action6Button;

	private RightAnimSprite rightAnimSprite;

	private j videoSprite;

	/**
	 * Captured once in initButtons after the sprite's position and scale are applied, so later
	 * changes to the sprite do not move this hit area.
	 */
	private org.cocos2d.j.d videoBounds;

	/**
	 * Starts as vediostop (set in initButtons) and is flipped only by toggleVideo.
	 */
	private VideoState videoState;

	private org.cocos2d.j.d areaRectA;
	private org.cocos2d.j.d areaRectB;
	private org.cocos2d.j.d areaRectC;
	private org.cocos2d.j.d areaRectD;
	private org.cocos2d.j.d areaRectE;
	private org.cocos2d.j.d areaRectF;

	private PuzzleLayer pingtuIndicator;

	/**
	 * ScreenScale.scaleX and scaleY are read here for every position, scale and touch rect, so
	 * they must be set before this layer is built; later changes have no effect.
	 */
	public MainMenuLayer() {
		super();
		clearTouchStart();
		initButtons();
		initTouchAreas();
	}

	/**
	 * Called every scheduled tick while action 4 runs, so both guards matter: the index must equal
	 * frameCount - 2 exactly (frameCount 20 fires at index 18 only), and the stored flag stops the
	 * sound from repeating while that frame stays current; if the index skips that value, nothing
	 * unlocks on this run.
	 */
	private void unlockPingtu1(int currentIndex, int frameCount) {
		boolean pingtu1 = (Boolean) SharedPrefs.getInstance().get("pingtu1",
				false);
		if (currentIndex == (frameCount - 2) && !pingtu1) {

			SoundManager.getInstance().playSound(38);

			// The flag is stored before updatePingtuButton so that its all-four check already sees
			// this piece.
			SharedPrefs.getInstance().put("pingtu1", true);
			pingtuIndicator.setPieceVisible(true, 1);
			updatePingtuButton();
			action3Button.c();
		}
	}

	/**
	 * Tests run in order and only the first match acts, so a point inside both videoBounds and an
	 * area rect toggles the video and starts no animation; a point outside all of them does
	 * nothing.
	 */
	private void onAreaTouched(c location) {
		if (org.cocos2d.j.d.a(videoBounds, location)) {
			toggleVideo();
		} else if (org.cocos2d.j.d.a(areaRectA, location)) {
			AnimInfo action = AnimTable
					.createAction(14);
			TalkController.getInstance().setAction(action);
		} else if (org.cocos2d.j.d.a(areaRectB, location)) {
			AnimInfo action = AnimTable
					.createAction(15);
			TalkController.getInstance().setAction(action);
		} else if (org.cocos2d.j.d.a(areaRectC, location)) {
			AnimInfo action = AnimTable
					.createAction(11);
			TalkController.getInstance().setAction(action);
		} else if (org.cocos2d.j.d.a(areaRectD, location)) {
			AnimInfo action = AnimTable
					.createAction(12);
			TalkController.getInstance().setAction(action);
		} else if (org.cocos2d.j.d.a(areaRectE, location)) {
			AnimInfo action = AnimTable
					.createAction(13);
			TalkController.getInstance().setAction(action);
		} else if (org.cocos2d.j.d.a(areaRectF, location)) {
			AnimInfo action = AnimTable
					.createAction(2);
			TalkController.getInstance().setAction(action);
		}
	}

	private void unlockPingtu2(int currentIndex, int frameCount) {
		boolean pingtu2 = (Boolean) SharedPrefs.getInstance().get("pingtu2",
				false);
		if (currentIndex == (frameCount - 2) && !pingtu2) {

			SoundManager.getInstance().playSound(39);

			SharedPrefs.getInstance().put("pingtu2", true);
			pingtuIndicator.setPieceVisible(true, 2);
			updatePingtuButton();
			action4Button.c();
		}
	}

	private void unlockPingtu3(int currentIndex, int frameCount) {
		boolean pingtu3 = (Boolean) SharedPrefs.getInstance().get("pingtu3",
				false);
		if (currentIndex == (frameCount - 2) && !pingtu3) {

			SoundManager.getInstance().playSound(40);

			SharedPrefs.getInstance().put("pingtu3", true);
			pingtuIndicator.setPieceVisible(true, 3);
			updatePingtuButton();
			action5Button.c();
		}
	}

	private void unlockPingtu4(int currentIndex, int frameCount) {
		boolean pingtu4 = (Boolean) SharedPrefs.getInstance().get("pingtu4",
				false);
		if (currentIndex == (frameCount - 2) && !pingtu4) {

			SoundManager.getInstance().playSound(41);

			SharedPrefs.getInstance().put("pingtu4", true);
			pingtuIndicator.setPieceVisible(true, 4);
			updatePingtuButton();
			action6Button.c();
		}
	}

	private void clearTouchStart() {
		touchStart = null;
	}

	/**
	 * Each rect is built from two points whose x values are multiplied by scaleX and y values by
	 * scaleY; areaRectA, for example, spans x 170 to 232 and y 118 to 293 before scaling.
	 */
	private void initTouchAreas() {
		areaRectA = RectUtil.makeRect(
				c.c(170 * ScreenScale.scaleX, 118 * ScreenScale.scaleY),
				c.c(232 * ScreenScale.scaleX, 293f * ScreenScale.scaleY));

		areaRectB = RectUtil.makeRect(
				c.c(235 * ScreenScale.scaleX, 116 * ScreenScale.scaleY),
				c.c(331 * ScreenScale.scaleX, 293f * ScreenScale.scaleY));

		areaRectC = RectUtil.makeRect(
				c.c(148 * ScreenScale.scaleX, 326f * ScreenScale.scaleY),
				c.c(328 * ScreenScale.scaleX, 538 * ScreenScale.scaleY));

		areaRectD = RectUtil.makeRect(
				c.c(132 * ScreenScale.scaleX, 580f * ScreenScale.scaleY),
				c.c(225 * ScreenScale.scaleX, 686f * ScreenScale.scaleY));

		areaRectE = RectUtil.makeRect(
				c.c(260 * ScreenScale.scaleX, 582f * ScreenScale.scaleY),
				c.c(346 * ScreenScale.scaleX, 682f * ScreenScale.scaleY));

		areaRectF = RectUtil.makeRect(
				c.c(119 * ScreenScale.scaleX, 692f * ScreenScale.scaleY),
				c.c(240 * ScreenScale.scaleX, 747f * ScreenScale.scaleY));
	}

	/**
	 * Top row (y 765): video at x 50, like at 120, how-to at 190, more at 440, with camera below
	 * the video at y 695; bottom row (y 105): action2 at x 50 and action3 to action6 at 240, 310,
	 * 380 and 450, with action1 and the game button above at y 175. With scaleY 2, the top row
	 * lands at y 1530.
	 */
	private void initButtons() {
		rightAnimSprite = new RightAnimSprite();
		this.addChild(rightAnimSprite);

		videoState = VideoState.vediostop;
		videoSprite = j.a("vedio_01.png", true);
		videoSprite.setPosition(50 * ScreenScale.scaleX, topRowY * ScreenScale.scaleY);
		videoSprite.setScaleX(buttonScale * ScreenScale.scaleX);
		videoSprite.setScaleY(buttonScale * ScreenScale.scaleY);
		this.addChild(videoSprite);

		// Read after setPosition and the scale calls so that it reflects them.
		videoBounds = videoSprite.getBoundingBox();

		// The string passed with this matches the name of a public method on this layer, and each
		// button below follows the same pattern.
		d camera = d.a(j
				.a("camerabtn_01.png", true), j.a("camerabtn_02.png",
				true), this, "ccscamrea");
		camera.setPosition(50 * ScreenScale.scaleX, (topRowY - 70) * ScreenScale.scaleY);
		camera.setScaleX(buttonScale * ScreenScale.scaleX);
		camera.setScaleY(buttonScale * ScreenScale.scaleY);

		d like = d.a(j
				.a("likebtn_01.png", true), j.a("likebtn_02.png",
				true), this, "ccslike");
		like.setPosition(120 * ScreenScale.scaleX, topRowY * ScreenScale.scaleY);
		like.setScaleX(buttonScale * ScreenScale.scaleX);
		like.setScaleY(buttonScale * ScreenScale.scaleY);

		d howToPlay = d.a(j
				.a("howtobtn_01.png", true), j.a("howtobtn_02.png",
				true), this, "ccshowtoplay");
		howToPlay.setPosition(190 * ScreenScale.scaleX, topRowY * ScreenScale.scaleY);
		howToPlay.setScaleX(buttonScale * ScreenScale.scaleX);
		howToPlay.setScaleY(buttonScale * ScreenScale.scaleY);

		d more = d.a(
				j.a("morebtn_01.png", true),
				j.a("morebtn_02.png", true), this,
				"ccsmore");
		more.setPosition(440 * ScreenScale.scaleX, topRowY * ScreenScale.scaleY);
		more.setScaleX(buttonScale * ScreenScale.scaleX);
		more.setScaleY(buttonScale * ScreenScale.scaleY);

		d action1Button = d.a(j
				.a("action1_01.png", true), j.a("action1_02.png",
				true), this, "ccsactionfirst");
		action1Button.setPosition(50 * ScreenScale.scaleX, (bottomRowY + 70)
				* ScreenScale.scaleY);
		action1Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action1Button.setScaleY(buttonScale * ScreenScale.scaleY);

		d action2Button = d.a(j
				.a("action2_01.png", true), j.a("action2_02.png",
				true), this, "ccsactionsecond");
		action2Button.setPosition(50 * ScreenScale.scaleX, bottomRowY
				* ScreenScale.scaleY);
		action2Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action2Button.setScaleY(buttonScale * ScreenScale.scaleY);

		action3Button = d.a(
				j.a("action3_01.png", true),
				j.a("action3_02.png", true), this,
				"ccsactionthird");
		action3Button.setPosition(240 * ScreenScale.scaleX, bottomRowY
				* ScreenScale.scaleY);
		action3Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action3Button.setScaleY(buttonScale * ScreenScale.scaleY);

		action4Button = d.a(
				j.a("action4_01.png", true),
				j.a("action4_02.png", true), this,
				"ccsactionfour");
		action4Button.setPosition(310 * ScreenScale.scaleX, bottomRowY
				* ScreenScale.scaleY);
		action4Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action4Button.setScaleY(buttonScale * ScreenScale.scaleY);

		action5Button = d.a(
				j.a("action5_01.png", true),
				j.a("action5_02.png", true), this,
				"ccsactionfive");
		action5Button.setPosition(380 * ScreenScale.scaleX, bottomRowY
				* ScreenScale.scaleY);
		action5Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action5Button.setScaleY(buttonScale * ScreenScale.scaleY);

		action6Button = d.a(
				j.a("action6_01.png", true),
				j.a("action6_02.png", true), this,
				"ccsactionsix");
		action6Button.setPosition(450 * ScreenScale.scaleX, bottomRowY
				* ScreenScale.scaleY);
		action6Button.setScaleX(buttonScale * ScreenScale.scaleX);
		action6Button.setScaleY(buttonScale * ScreenScale.scaleY);

		pingtuGameButton = d.a(j
				.a("gamebtn_01.png", true), j.a("gamebtn_02.png",
				true), this, "ccspingtuGame");
		pingtuGameButton.setPosition(450 * ScreenScale.scaleX, (bottomRowY + 70)
				* ScreenScale.scaleY);
		pingtuGameButton.setScaleX(buttonScale * ScreenScale.scaleX);
		pingtuGameButton.setScaleY(buttonScale * ScreenScale.scaleY);

		this.buttonMenu = org.cocos2d.e.a.a(more, action1Button, action2Button,
				action3Button, action4Button, action5Button, like, camera,
				pingtuGameButton, action6Button, howToPlay);
		buttonMenu.setAnchorPoint(0, 0);
		buttonMenu.setPosition(0, 0);
		this.addChild(buttonMenu);

		// Restores the saved unlock state so that each of action3 to action6 gets c() when its
		// pingtu flag is true and b() otherwise.
		boolean pingtu1 = (Boolean) SharedPrefs.getInstance().get("pingtu1",
				false);
		boolean pingtu2 = (Boolean) SharedPrefs.getInstance().get("pingtu2",
				false);
		boolean pingtu3 = (Boolean) SharedPrefs.getInstance().get("pingtu3",
				false);
		boolean pingtu4 = (Boolean) SharedPrefs.getInstance().get("pingtu4",
				false);

		if (pingtu1) {
			action3Button.c();
		} else {
			action3Button.b();
		}

		if (pingtu2) {
			action4Button.c();
		} else {
			action4Button.b();
		}

		if (pingtu3) {
			action5Button.c();
		} else {
			action5Button.b();
		}

		if (pingtu4) {
			action6Button.c();
		} else {
			action6Button.b();
		}

		updatePingtuButton();

		// Placed on the same point as pingtuGameButton; it is created after updatePingtuButton,
		// which does not touch it, but the unlock and reset methods need it to exist.
		pingtuIndicator = new PuzzleLayer();
		pingtuIndicator.setPosition(450 * ScreenScale.scaleX, (bottomRowY + 70)
				* ScreenScale.scaleY);

		this.addChild(pingtuIndicator);

	}

	/**
	 * pingtuGameButton gets c() only when all four flags are true; with pingtu1 to pingtu3 true
	 * and pingtu4 false it gets b().
	 */
	private void updatePingtuButton() {
		boolean pingtu1 = (Boolean) SharedPrefs.getInstance().get("pingtu1",
				false);
		boolean pingtu2 = (Boolean) SharedPrefs.getInstance().get("pingtu2",
				false);
		boolean pingtu3 = (Boolean) SharedPrefs.getInstance().get("pingtu3",
				false);
		boolean pingtu4 = (Boolean) SharedPrefs.getInstance().get("pingtu4",
				false);

		if (pingtu1 && pingtu2 && pingtu3 && pingtu4) {
			pingtuGameButton.c();
		} else {
			pingtuGameButton.b();
		}
	}

	private void swipeLeft() {
		AnimInfo action = AnimTable
				.createAction(18);

		TalkController.getInstance().setAction(action);
	}

	private void swipeRight() {
		AnimInfo action = AnimTable
				.createAction(19);
		TalkController.getInstance().setAction(action);
	}

	/**
	 * Both branches swap the sprite's frame through spriteFrameCache; stopping also pauses
	 * TalkController and switches GameLayer panels, which requires the object from
	 * org.cocos2d.f.c.e().d() to be a GameLayer or the cast throws.
	 */
	private void toggleVideo() {
		if (videoState == VideoState.vediostop) {
			videoState = VideoState.vedioing;
			videoSprite.c(spriteFrameCache.b("vedio_02.png"));
			TalkController.getInstance().startVideo();
		} else {
			videoState = VideoState.vediostop;
			videoSprite.c(spriteFrameCache.b("vedio_01.png"));
			TalkController.getInstance().stopVideo();
			TalkController.getInstance().pause();

			GameLayer gameLayer = (GameLayer) org.cocos2d.f.c.e().d();

			gameLayer.hideRightPanel();
			gameLayer.showLeftPanel();
		}
	}

	public void onVideoToggle() {
		toggleVideo();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		c touchPoint = c.c(event.getX(), event.getY());
		// The raw MotionEvent point is converted through org.cocos2d.f.c.e().a before use, so both
		// the area rects and the swipe start are compared in the converted space.
		touchPoint = org.cocos2d.f.c.e().a(touchPoint);
		touchStart = touchPoint;

		onAreaTouched(touchPoint);

		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Lifting the finger ends swipe tracking, so a drag that never passes the threshold leaves
		// no state behind.
		clearTouchStart();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		c touchPoint = c.c(event.getX(), event.getY());
		touchPoint = org.cocos2d.f.c.e().a(touchPoint);
		if (touchStart != null) {
			// The threshold is a fixed value not multiplied by ScreenScale; a start a of 100 and a
			// current a of 210 gives 110, over 106.666664f, so swipeRight fires and touchStart is
			// cleared, which ignores further moves until the next touch begins.
			if (touchPoint.a - touchStart.a > 106.666664f) {
				swipeRight();
				clearTouchStart();
			} else if (touchPoint.a - touchStart.a < -106.666664f) {
				swipeLeft();
				clearTouchStart();
			}
		}

		return true;
	}

	// Unlocks a puzzle piece once the matching action reaches its second-to-last frame.
	public void ccsUpdate(float t) {
		int currentIndex = TalkController.getInstance().getFrameIndex();
		int frameCount = TalkController.getInstance().getFrameCount();

		// The action id is read on every tick, so switching to another action mid-run stops the
		// pending unlock for the previous one.
		int actionId = TalkController.getInstance().getActionId();

		// Action ids 4 to 7 are the ones set by ccsactionthird to ccsactionsix, and they map
		// to pingtu1 to pingtu4.
		if (actionId == 4) {
			unlockPingtu1(currentIndex, frameCount);
		} else if (actionId == 5) {
			unlockPingtu2(currentIndex, frameCount);
		} else if (actionId == 6) {
			unlockPingtu3(currentIndex, frameCount);
		} else if (actionId == 7) {
			unlockPingtu4(currentIndex, frameCount);
		}

	}

	public void ccsactionfirst(Object sender) {
		AnimInfo action = AnimTable
				.createAction(2);

		TalkController.getInstance().setAction(action);
	}

	/**
	 * After starting action 6, the button gets the same c() or b() it got in initButtons, from the
	 * unchanged pingtu3 flag; the flag itself changes only later, in unlockPingtu3.
	 */
	public void ccsactionfive(Object sender) {
		AnimInfo action = AnimTable
				.createAction(6);

		TalkController.getInstance().setAction(action);

		boolean pingtu3 = (Boolean) SharedPrefs.getInstance().get("pingtu3",
				false);

		if (pingtu3) {
			action5Button.c();
		} else {
			action5Button.b();
		}
	}

	public void ccsactionfour(Object sender) {
		AnimInfo action = AnimTable
				.createAction(5);

		TalkController.getInstance().setAction(action);

		boolean pingtu2 = (Boolean) SharedPrefs.getInstance().get("pingtu2",
				false);

		if (pingtu2) {
			action4Button.c();
		} else {
			action4Button.b();
		}
	}

	public void ccsactionsecond(Object sender) {
		AnimInfo action = AnimTable
				.createAction(3);

		TalkController.getInstance().setAction(action);
	}

	public void ccsactionsix(Object sender) {
		AnimInfo action = AnimTable
				.createAction(7);

		TalkController.getInstance().setAction(action);

		boolean pingtu4 = (Boolean) SharedPrefs.getInstance().get("pingtu4",
				false);

		if (pingtu4) {
			action6Button.c();
		} else {
			action6Button.b();
		}
	}

	public void ccsactionthird(Object sender) {
		AnimInfo action = AnimTable
				.createAction(4);

		TalkController.getInstance().setAction(action);

		boolean pingtu1 = (Boolean) SharedPrefs.getInstance().get("pingtu1",
				false);

		if (pingtu1) {
			action3Button.c();
		} else {
			action3Button.b();
		}
	}

	/**
	 * Builds the name from the current action and frame padded to three digits: an action name X
	 * at frame 7 gives X007.jpg, and frame 1234 gives X1234.jpg since the format only sets a
	 * minimum width.
	 */
	public void ccscamrea(Object sender) {

		String actionName = TalkController.getInstance().getActionName();
		int currentIndex = TalkController.getInstance().getFrameIndex();

		String fileName = actionName + String.format("%03d.jpg", currentIndex);

		AdController.getInstance().showDialog(fileName);

	}

	public void ccshowtoplay(Object sender) {

		GameLayer gameLayer = (GameLayer) org.cocos2d.f.c.e().d();
		gameLayer.moveDown();
	}

	public void ccslike(Object sender) {

		// The task is posted through runOnUiThread only when b() returns an object; otherwise the
		// tap does nothing.
		if(org.cocos2d.f.c.e().b() != null)
		{
		org.cocos2d.f.c.e().b().runOnUiThread(new ShowDialogTask(this));
		}

	}

	public void ccsmore(Object sender) {
		AdController.getInstance().setState(2);
	}

	/**
	 * With all four flags set, it sets AdController state 4, clears each flag and hides its piece,
	 * then calls updatePingtuButton, which now reads all false and gives b(), and calls b() on
	 * action3 to action6; with any flag unset, it calls pauseGame on GameLayer instead.
	 */
	public void ccspingtuGame(Object sender) {

		boolean pingtu1 = (Boolean) SharedPrefs.getInstance().get("pingtu1",
				false);
		boolean pingtu2 = (Boolean) SharedPrefs.getInstance().get("pingtu2",
				false);
		boolean pingtu3 = (Boolean) SharedPrefs.getInstance().get("pingtu3",
				false);
		boolean pingtu4 = (Boolean) SharedPrefs.getInstance().get("pingtu4",
				false);

		if (pingtu1 && pingtu2 && pingtu3 && pingtu4) {
			AdController.getInstance().setState(4);

			SharedPrefs.getInstance().put("pingtu1", false);
			pingtuIndicator.setPieceVisible(false, 1);

			SharedPrefs.getInstance().put("pingtu2", false);
			pingtuIndicator.setPieceVisible(false, 2);

			SharedPrefs.getInstance().put("pingtu3", false);
			pingtuIndicator.setPieceVisible(false, 3);

			SharedPrefs.getInstance().put("pingtu4", false);
			pingtuIndicator.setPieceVisible(false, 4);

			updatePingtuButton();

			action3Button.b();
			action4Button.b();
			action5Button.b();
			action6Button.b();

		} else {
			updatePingtuButton();

			GameLayer gameLayer = (GameLayer) org.cocos2d.f.c.e().d();

			gameLayer.pauseGame();
		}
	}

	@Override
	public void onEnter() {
		// super.onEnter runs first, then ccsUpdate is scheduled by name, so the unlock polling
		// only runs while this layer is entered.
		super.onEnter();
		a(true);
		this.schedule("ccsUpdate");
	}

}
