/*
 * Shows six preview images in a horizontal strip. The user pages through them by swiping and picks
 * one by tapping. Touch begin records the start point, and touch end decides whether the gesture
 * turns a page or is a tap. A page turn runs pageMoveAction, and isMoving stops new start points
 * from being recorded until ccsMoveDone clears it. A tap on a thumbnail stores that image's path
 * in selectedImage and shows the image over the strip, and ccsgameStart then passes the path to
 * AdController.showPicture.
 */
package com.game.talking.teddybearmark.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.a.c.d;
import org.cocos2d.a.c.h;
import org.cocos2d.f.j;

public class PictureSelectLayer extends org.cocos2d.d.a {
	
	private final String image1Path = "action1/action1_062.jpg";
	private final String image2Path = "action2/action2_054.jpg";
	private final String image3Path = "action3/action3_018.jpg";
	private final String image4Path = "action4/action4_029.jpg";
	private final String image5Path = "action5/action5_070.jpg";
	private final String image6Path = "action6/action6_011.jpg";
	
	private ArrayList<String> imageNames;
	private ArrayList<j> thumbnails;
	private final float thumbnailScale = 0.75f;
	
	private float pageSpacing;
	private float touchStartX;

	private boolean isMoving;
	
	private String selectedImage;
	private int pageIndex;
	private int imageCount;
	
	private d pageMoveAction;
	
	private org.cocos2d.j.c touchStart;
	public PictureSelectLayer(){
		initState();
		loadImageNames();
		createThumbnails();
	}
	
	private void initState() {
	
		pageSpacing = 272;
		selectedImage = "";
		// -1 means no gesture is armed. moveToNext and moveToPrevious do nothing while it is
		// negative and set it back to -1, so one swipe turns at most one page.
		touchStartX = -1;
		pageIndex = 0;
		isMoving = false;
		
		// Built once and reused for every page turn, using the same 272 spacing as the thumbnails
		// and a duration scaled by ScreenScale.scale.
		pageMoveAction = d.a(0.3f * ScreenScale.scale,org.cocos2d.j.c.c(pageSpacing,0));
		
	}

	private void loadImageNames() {
		imageNames =new ArrayList<>();
		
		imageNames.add(image1Path); 
		imageNames.add(image2Path); 
		imageNames.add(image3Path);
		imageNames.add(image4Path);
		imageNames.add(image5Path);
		imageNames.add(image6Path);
		
		imageCount = imageNames.size();
	}
	
	private void createThumbnails(){
		
		thumbnails =new ArrayList<>();
		for(int i=0; i < imageCount;i++){
			String imageName = imageNames.get(i);
			j thumbnail = j.b(imageName);
			thumbnail.setScale(thumbnailScale);
			// Thumbnail i is centred at x = i * 272 + 160, so the six centres are 160, 432, 704,
			// 976, 1248 and 1520, one page width apart.
			thumbnail.setPosition(i * pageSpacing + 160,240);
			thumbnails.add(thumbnail);
			addChild(thumbnail);
		}
	}
	
	private void startGame(){
		this.a(false);
		stopAllActions();
		j thumbnail = j.b(selectedImage);
		// Subtracts the layer's own x so the image appears at 160 on screen; with the layer at
		// -544 it is placed at 704, over thumbnail 2.
		thumbnail.setPosition(160 - this.getPosition().a,240);
		addChild(thumbnail);
		
		runAction(h.a(org.cocos2d.a.c.b.d(2), org.cocos2d.a.b.a.a(this, "ccsgameStart")));
	}
	
	private void moveToNext() {

		if(pageIndex < imageCount - 1 && !(touchStartX < 0)){
			touchStartX = -1;
			pageIndex++;
			isMoving = true;
			runAction(h.a(pageMoveAction.g(), org.cocos2d.a.b.a.a(this, "ccsMoveDone")));
		}
	}
	
	private void moveToPrevious() {
		
		if(pageIndex > 0 && !(touchStartX < 0)){
			touchStartX = -1;
			pageIndex--;
			isMoving = true;
			runAction(h.a(pageMoveAction, org.cocos2d.a.b.a.a(this, "ccsMoveDone")));
		}
		
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if(isMoving == false){
			touchStartX = event.getX();
			
			touchStart = org.cocos2d.j.c.c(event.getX(), 
					event.getY());
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		org.cocos2d.j.c location = org.cocos2d.j.c.c(event.getX(), 
				event.getY());
		
		// a horizontal swipe of more than a sixth of the screen turns the page
		if(location.a - touchStartX >  (320 / 6f)){
			moveToPrevious();
		}else if(location.a - touchStartX < (320 / -6f)){
			moveToNext();
		}else{
			
			// Only a press and release within 10 units on both axes counts as a tap, so a short
			// drag that is not a swipe does nothing.
			if(Math.abs(location.a - touchStart.a) < 10  
					&& Math.abs(location.b - touchStart.b) < 10){
			
				org.cocos2d.j.c tap = org.cocos2d.f.c.e().a(location);
				// The thumbnails move with the layer, so the tap point must be in node space
				// before it is tested against their bounding boxes.
				tap = convertToNodeSpace(tap.a,tap.b);
				for(int i=0;i < thumbnails.size();i++){
					if(org.cocos2d.j.d.a(thumbnails.get(i).getBoundingBox(), tap)){
						selectedImage = imageNames.get(i);
						startGame();
						break;
					}
				}
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return true;
	}

	/**
	 * The page-turn actions refer to this method by name, so it must stay public and keep this
	 * name; until it runs, ccTouchesBegan records no new start point.
	 */
	public void ccsMoveDone(){
		isMoving = false;
	}
	
	public void ccsgameStart(){
		AdController.getInstance().showPicture(selectedImage);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		this.a(true);
	}



}
