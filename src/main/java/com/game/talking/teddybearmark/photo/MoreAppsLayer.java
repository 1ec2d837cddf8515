package com.game.talking.teddybearmark.photo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.game.talking.teddybearmark.util.ScreenScale;
import com.game.talking.teddybearmark.manager.AdController;

import java.util.ArrayList;

//其他作品页面
public class MoreAppsLayer extends org.cocos2d.d.a {
	private final float itemWidth = 72;
	private final int itemCount = 7;
	private ArrayList<org.cocos2d.f.j> moreItems;

	private final float itemGapX = 38;
	private final float itemGapY = 25;

	private final float marginX = 40;
	private final float topY = 660;

	public MoreAppsLayer() {
		super();
		initLayout();
		initItems();
	}

	private void initItems() {
		moreItems = new ArrayList<>();
		// Tags run from 1 to itemCount, matching the cases in openMarket. moreItems keeps creation
		// order, so index i holds the icon tagged i+1.
		for (int i = 1; i <= itemCount; ++i) {
			String path = String.format("a%d.png", i);
			org.cocos2d.f.j item = org.cocos2d.f.j.b(path);
			// Column is (i-1)%3 and row is (i-1)/3, and each row is placed lower than topY by a
			// further step. With both scales at 1, icon 5 is in column 1, row 1, and lands at x =
			// 40+36+110 = 186 and y = 660-36-97 = 527. itemWidth is added unscaled, while the
			// margins and gaps are multiplied by the scale.
			item.setPosition(marginX * ScreenScale.scaleX + itemWidth / 2
					+ ((i - 1) % 3) * (itemGapX * ScreenScale.scaleX + itemWidth),
					topY * ScreenScale.scaleY - itemWidth / 2
							- ((i - 1) / 3) * (itemGapY * ScreenScale.scaleY + itemWidth));
			item.setTag(i);
			moreItems.add(item);
			addChild(item);
		}
	}

	private void openMarket(int tag) {
		// A tag of 0 opens nothing. Every icon created in initItems has a tag from 1 to 7.
		if (tag != 0) {
			String uriString;
			switch (tag) {
			case 1: {
				uriString = "market://details?id=" + "com.teddy.bear.adam";
			}
				break;
			case 2: {
				uriString = "market://details?id=" + "com.example.picture";
			}
				break;
			case 3: {
				uriString = "market://details?id=" + "com.example.game.memory";
			}
				break;
			case 4: {
				uriString = "market://details?id=" + "com.example.ball";
			}
				break;
			case 5: {
				uriString = "market://details?id=" + "com.example.talkingonetouchdrawing";
			}
				break;
			case 6: {
				uriString = "market://details?id=" + "talkingsudoku";
			}
				break;
			case 7: {
				uriString = "market://details?id=" + "com.game.talking.teddyadamebathe";
			}
				break;
			default: {
				uriString = "market://details?id=" + "com.game.talking.teddyadamebathe";
			}
				break;
			}
			Intent intent = new Intent("android.intent.action.VIEW", Uri
					.parse(uriString));
			// The activity is started only when org.cocos2d.f.c.e().b() is non-null. If no app
			// handles the URI, ActivityNotFoundException is caught and its stack trace printed, so
			// the touch handler keeps running.
			if (org.cocos2d.f.c.e().b() != null) {
				try {
					org.cocos2d.f.c.e().b().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void onItemTouched(org.cocos2d.j.c glPoint) {
		for (int i = 0; i < itemCount; ++i) {
			org.cocos2d.f.j item = moreItems.get(i);
			// Only the first icon whose bounding box contains the point is used; the loop breaks
			// there, so overlapping icons never open two URIs.
			if (org.cocos2d.j.d.a(item.getBoundingBox(), glPoint)) {
				openMarket(item.getTag());
				break;
			}
		}
	}

	private void initLayout() {
		org.cocos2d.f.j frameBg = org.cocos2d.f.j.b("more_frame.png");
		frameBg.setPosition(160, 240);
		addChild(frameBg);

		// top
		org.cocos2d.f.j topBar = org.cocos2d.f.j.a("upban.png", true);
		topBar.setPosition(160, 750 * ScreenScale.scaleY);
		addChild(topBar);

		org.cocos2d.f.d titleLabel = org.cocos2d.f.d.a("Talking Family", "Arial", 24);
		titleLabel.setColor(org.cocos2d.j.h.g);
		titleLabel.setPosition(240 * ScreenScale.scaleX, 750 * ScreenScale.scaleY);
		addChild(titleLabel);

		org.cocos2d.e.d closeItem = org.cocos2d.e.d.a(org.cocos2d.f.j.b("close.png"), org.cocos2d.f.j
				.b("close_press.png"), this, "ccsMoreClose");
		closeItem.setPosition(440 * ScreenScale.scaleX, 750 * ScreenScale.scaleY);

		org.cocos2d.e.a menu = org.cocos2d.e.a.a(closeItem);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.c hitPoint = org.cocos2d.j.c.c(event.getX(), event.getY());
		org.cocos2d.j.c glPoint = org.cocos2d.f.c.e().a(hitPoint);

		// ccTouchesBegan returns true whether or not any icon was hit.
		onItemTouched(glPoint);

		return true;
	}

	public void ccsMoreClose(Object sender) {
		// Closing only sets AdController's state to 1; nothing in this class removes the layer or
		// its children.
		AdController.getInstance().setState(1);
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
