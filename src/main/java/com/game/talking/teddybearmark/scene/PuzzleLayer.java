/*
 * Runs a nine-piece picture puzzle: the image is cut into a 3 by 3 grid of tiles, the tiles are
 * shuffled, and the player drags a tile onto another cell to swap the two. tileOrder maps each
 * cell to the tile shown there, and the puzzle is solved when every cell holds its own tile. The
 * touch handlers only record selection and drag state. The scheduled a() moves the dragged tile
 * each frame and does the swap once the finger lifts. When the puzzle is solved, a() shows the
 * full image with a message and pauses. A separate callback advances the timer shown in the HUD.
 */
package com.game.talking.teddybearmark.scene;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.util.ScreenScale;

import org.cocos2d.a.h;
import org.cocos2d.f.d;
import org.cocos2d.f.j;
import org.cocos2d.f.n;
import org.cocos2d.opengl.CCTexture2D;

public class PuzzleLayer extends org.cocos2d.d.a implements h{

	private String imageName;
	
	private final int tileCount = 9;
	
	private j previewSprite;
	
	/**
	 * Indexed by cell and holding tile indices. Cell i sits at column i % 3 and row i / 3, counted
	 * from the bottom, so cell 5 is column 2, row 1.
	 */
	private int[] tileOrder;
	private ArrayList<j> tiles;
	private int selectedIndex;
	
	private float tileWidth;
	private float tileHeight;
	private org.cocos2d.j.c tileCenter;
	private org.cocos2d.j.c touchOrigin;
	private org.cocos2d.j.c dragPosition;
	private boolean isDragging;
	private Random random;
	
	private d timeValueLabel;
	private d stepValueLabel;
	
	private d timeTitleLabel;
	private d stepTitleLabel;
	
	private boolean isComplete;
	private d congratsLabel;
	private int moveCount;
	private int elapsedSeconds;
	/**
	 * The order matters. initHud reads moveCount and elapsedSeconds while both are still 0, so the
	 * labels start at "0" and "00:00". shuffleTiles needs both tileOrder and the tiles to exist
	 * before it runs.
	 */
	public PuzzleLayer(String imageName){
		initState(imageName);
		resetSelection();
		initFrame();
		initHud();
		initTileOrder();
		createTiles();
		shuffleTiles();
	}

	private void initHud() {
		org.cocos2d.e.c viewItem = org.cocos2d.e.d.a(
				j.b("viewpic.png"), 
				j.b("viewpic.png"),
				this,
				"ccsview"
				);
		viewItem.setPosition(ScreenScale.scale * 60, 457);
		
		org.cocos2d.e.c replayItem = org.cocos2d.e.d.a(
				j.b("levelrestart.png"), 
				j.b("levelrestart.png"),
				this,
				"ccslevelrestart"
				);
		replayItem.setPosition(ScreenScale.scale * 60  * 2, 457);
		
		org.cocos2d.e.c closeItem = org.cocos2d.e.d.a(
				j.b("close.png"), 
				j.b("close_press.png"),
				this,
				"ccsclose"
				);
		closeItem.setPosition(ScreenScale.scale * 440, 457);
		
		org.cocos2d.e.a menu = org.cocos2d.e.a.a(viewItem, replayItem, closeItem);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		// The menu and labels use z 3, above the tiles (0, or 1 while dragged) and the top bar
		// (2), but below the preview (4) and the message (5).
		addChild(menu, 3);
		
		stepTitleLabel = d.a("step:", "Arial", 12);
		stepTitleLabel.setColor(org.cocos2d.j.h.a);
		stepTitleLabel.setPosition(ScreenScale.scale * 220, 457);
		addChild(stepTitleLabel,3);
		
		stepValueLabel = d.a(String.format("%d", moveCount), "Arial", 12);
		stepValueLabel.setColor(org.cocos2d.j.h.e);
		stepValueLabel.setPosition(ScreenScale.scale * 255, 457);
		addChild(stepValueLabel,3);
		
		timeTitleLabel = d.a("time:", "Arial", 12);
		timeTitleLabel.setColor(org.cocos2d.j.h.a);
		timeTitleLabel.setPosition(ScreenScale.scale * 300, 457);
		addChild(timeTitleLabel,3);
		int minute = elapsedSeconds / 60;
		int second = elapsedSeconds % 60;
		timeValueLabel = d.a(String.format("%02d:%02d", minute,second), "Arial", 12);
		timeValueLabel.setColor(org.cocos2d.j.h.e);
		timeValueLabel.setPosition(ScreenScale.scale * 350, 457);
		addChild(timeValueLabel,3);
	}

	private void initState(String imageName) {
		random = new Random();
		isComplete = false;//拼图是否完成
		this.imageName = imageName;
		
		
	}

	private void selectTile(org.cocos2d.j.c point) {

		for(int i= 0 ; i < tileCount ; i++){
			org.cocos2d.j.d rect = org.cocos2d.j.d.a(
							(i % 3) * tileWidth,
							(i / 3) * tileHeight, 
							tileWidth, 
							tileHeight);
			if(org.cocos2d.j.d.a(rect, point)){
				selectedIndex = i;
				this.touchOrigin = point;
				this.tileCenter = org.cocos2d.j.c.c(
						(selectedIndex % 3) * tileWidth + tileWidth /2, 
						(selectedIndex / 3) * tileHeight + tileHeight /2);
				isDragging = true;
				break;
			}
		}
		
	}

	private void resetSelection() {
		isDragging = false;
		selectedIndex = -1;
		tileCenter = org.cocos2d.j.c.b();
		touchOrigin = org.cocos2d.j.c.b();
		dragPosition = org.cocos2d.j.c.b();
		
	}

	private void createTiles() {

		previewSprite = j.b(imageName);
		previewSprite.setPosition(160,240);
		addChild(previewSprite,4);
		previewSprite.setVisible(false);
		
		congratsLabel = d.a("Congratulation!",
				"DroidSans",
				24);
		addChild(congratsLabel,5);
		congratsLabel.setPosition(160,240);
		congratsLabel.setVisible(false);
		
		// Tile size is taken from the image itself, with 45 units of its height left out of the
		// grid; for a 320 by 480 image each tile is about 106.7 by 145.
		tileWidth = previewSprite.getBoundingBox().b.a / 3;
		tileHeight = (previewSprite.getBoundingBox().b.b - 45) / 3;
		
		CCTexture2D texture = n.a().a(imageName);
		tiles =new ArrayList<>();
		for(int i=0;i< tileCount;i++){
			// texture rows are counted from the top, tile rows from the bottom
			j tile = j.a(texture, org.cocos2d.j.d.a(
					(i % 3) * tileWidth, 
					(2 - (i / 3)) * tileHeight, 
					tileWidth,
					tileHeight));
			tiles.add(tile);
			addChild(tile);
		}
	}
	
	private void shuffleTiles(){
		for(int i=0;i<tileCount;i++){
			// Each cell is swapped with a random cell, possibly itself, so tileOrder stays a
			// permutation of 0..8.
			int newPlace = random.nextInt(tileCount);
			int temp = tileOrder[i];
			tileOrder[i] = tileOrder[newPlace];
			tileOrder[newPlace] = temp;
		}
		for(int i=0;i<tileCount;i++){
			int tileIndex = tileOrder[i];
			j tile = tiles.get(tileIndex);
			// Places tile tileOrder[i] at the centre of cell i; for example, cell 4 is at (1.5 *
			// tileWidth, 1.5 * tileHeight).
			tile.setPosition((i % 3)*tileWidth + tileWidth / 2,(i / 3) * tileHeight + tileHeight / 2);
		}
	}
	
	private void initTileOrder() {
		tileOrder = new int[tileCount];
		for(int i=0;i<tileCount;i++){
			tileOrder[i] = i;
		}
	}

	private void initFrame(){
		j bg = j.b("more_frame.png");
		bg.setPosition(160,240);
		this.addChild(bg,-1);
		
		j top = j.b("top_bj.png");
		top.setAnchorPoint(0, 1);
		top.setPosition(0,480);
		top.setScaleX(320 / 6f);
		addChild(top,2);
	}

    private void goToMenu(){ 
    	 AdController.getInstance().setState(4);
    }
    
	private  boolean isSolved() {
		for(int i=0;i<tileCount;i++){
			if(i != tileOrder[i]){
				return false;
			}
		}
		return true;
	}
	
	private void swapTile(){
		int movingTileIndex = tileOrder[selectedIndex];
		
		j movingTile = tiles.get(movingTileIndex);
		org.cocos2d.j.c location = movingTile.getPosition();
		
		// The drop cell is found from the dragged tile's current centre, and stays -1 if the tile
		// was released outside the grid.
		int targetTileIndex = -1;
		for(int i=0;i<tileCount;i++){
			org.cocos2d.j.d rect = org.cocos2d.j.d.a( (i%3) * tileWidth, (i / 3)* tileHeight, tileWidth, tileHeight);
			if(org.cocos2d.j.d.a(rect, location)){
				targetTileIndex = i;
				break;
			}
		}
		
		// On a drop onto another cell, the two sprites trade cells and tileOrder entries, and the
		// tile snaps back otherwise. For example, moving from cell 0 to cell 4 swaps tileOrder[0]
		// and tileOrder[4] and raises moveCount from 0 to 1.
		if(targetTileIndex != selectedIndex 
				&& targetTileIndex != -1){
			int temp = tileOrder[targetTileIndex];
			j targetTile = tiles.get(temp);
			movingTile.setPosition(org.cocos2d.j.c.c(
					(targetTileIndex % 3)*tileWidth + tileWidth / 2,
					(targetTileIndex/ 3) *tileHeight + tileHeight /2 ));
			targetTile.setPosition(org.cocos2d.j.c.c(
					(selectedIndex % 3)*tileWidth + tileWidth /2, 
					(selectedIndex / 3) * tileHeight + tileHeight / 2)
					);
			tileOrder[targetTileIndex] = movingTileIndex;
			tileOrder[selectedIndex] = temp;
			moveCount++;
			stepValueLabel.a(String.format("%d", moveCount));
		}else{
			movingTile.setPosition(org.cocos2d.j.c.c(
					(selectedIndex % 3)*tileWidth + tileWidth /2, 
					(selectedIndex / 3) * tileHeight + tileHeight / 2));
		}
		
		// Restores z 0 after a() raised the tile to 1 so that it drew above the others while
		// dragged.
		reorderChild(movingTile, 0); 
		resetSelection();
		
		
	}
	@Override
	public void a(float dt) {
		// Checked first, so once the puzzle is solved no drag or swap is processed.
		if(isSolved()){
			isComplete = true;
			previewSprite.setVisible(true);
			congratsLabel.setVisible(true);
			pauseSchedulerAndActions();
		}else if(isDragging == true && selectedIndex != -1){
			int movingTileIndex = tileOrder[selectedIndex];
			j movingTile = tiles.get(movingTileIndex);
			reorderChild(movingTile, 1);
			movingTile.setPosition(org.cocos2d.j.c.b(tileCenter, dragPosition));
		}else if(selectedIndex != -1){
			swapTile();
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// While the preview is open, a touch hides it and resets the 0.75 scale set by ccsview;
		// once the puzzle is complete, the same touch instead sets state 4. In both cases the
		// touch then still goes on to selectTile.
		if(previewSprite.getVisible()){
			if(isComplete == false){
				previewSprite.setVisible(false);
				previewSprite.setScale(1);
			}else{
				goToMenu();
			}
		}

		org.cocos2d.j.c location = org.cocos2d.j.c.c(event.getX(), 
				event.getY());
		org.cocos2d.j.c tap = org.cocos2d.f.c.e().a(location);
		
		selectTile(tap);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		isDragging = false;
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if(isDragging){
			org.cocos2d.j.c location = org.cocos2d.j.c.c(event.getX(), 
					event.getY());
			org.cocos2d.j.c tap = org.cocos2d.f.c.e().a(location);
			dragPosition = org.cocos2d.j.c.c(tap, touchOrigin);
		}
		return true;
	}
	
	public void ccsclose(Object sender){
		AdController.getInstance().setState(4);
	}
	
	public void ccslevelrestart(Object sender){

		AdController.getInstance().showPicture(imageName);
	}
	
	/**
	 * Scheduled by name in onEnter with an interval of 1; after 75 calls the label reads "01:15".
	 */
	public void ccsupdatatime(float dt){
		elapsedSeconds++;
		
		int minute = elapsedSeconds / 60;
		int second = elapsedSeconds % 60;
		timeValueLabel.a(String.format("%02d:%02d", minute,second));
	}
	
	public void ccsview(Object sender){
		previewSprite.setScale(0.75f);
		previewSprite.setVisible(true);
	}
	@Override
	public void onEnter() {
		super.onEnter();

		this.a(true);
		
		// Both schedules are undone in onExit, so the layer stops updating once it leaves.
		this.schedule(this);
		this.schedule("ccsupdatatime",1);
	}

	@Override
	public void onExit() {
		super.onExit();
		
		this.unschedule(this);
		this.unschedule("ccsupdatatime");
	}



}
