/*
 * Drives the AdController singleton directly and checks the running scene after each call. The
 * first test shows that the dialog and photo-edit states keep the current scene but remember the
 * state before them, while the intro, editor and main-game states each swap the scene. The second
 * traces the back chain: a picture opened from a dialog goes back to the game, and one opened from
 * the editor goes back to the editor and then to the game.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.talking.teddybearmark.layer.EditorLayer;
import com.game.talking.teddybearmark.layer.PictureLayer;
import com.game.talking.teddybearmark.manager.AdController;
import com.game.talking.teddybearmark.scene2.DialogLayer;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.scene2.IntroLayer;

import org.cocos2d.f.h;
import org.junit.Test;

/** Which screen each state shows, and where the back key goes from it. */
public class AdControllerTest extends GameHarness {

	@Test
	public void onlyStatesOneTwoAndFourSwapTheScene() {
		AdController ads = AdController.getInstance();
		h game = scene();
		ads.setState(AdController.STATE_DIALOG);
		ads.setState(AdController.STATE_PHOTOEDIT);
		assertSame(game, scene());
		assertEquals(AdController.STATE_DIALOG, ads.previousState);
		ads.setState(AdController.STATE_INTRO);
		assertTrue(scene() instanceof IntroLayer);
		ads.setState(AdController.STATE_EDITOR);
		assertTrue(scene() instanceof EditorLayer);
		ads.setState(AdController.STATE_MAINGAME);
		assertTrue(scene() instanceof GameLayer);
	}

	@Test
	public void backFromPhotoEditGoesWhereItWasOpened() {
		AdController ads = AdController.getInstance();
		ads.showDialog("prologue/prologue_000.jpg");
		assertTrue(scene() instanceof DialogLayer);
		ads.showPicture("action1/action1_062.jpg");
		assertTrue(scene() instanceof PictureLayer);
		// False means the controller changed the screen by itself and the activity stays open.
		assertFalse(ads.returnToPrevious());
		assertTrue(scene() instanceof GameLayer);
		ads.setState(AdController.STATE_EDITOR);
		ads.showPicture("action1/action1_062.jpg");
		assertFalse(ads.returnToPrevious());
		assertTrue(scene() instanceof EditorLayer);
		assertFalse(ads.returnToPrevious());
		assertTrue(scene() instanceof GameLayer);
		// From the game itself nothing is left to go back to, so MainActivity would finish.
		assertTrue(ads.returnToPrevious());
	}
}
