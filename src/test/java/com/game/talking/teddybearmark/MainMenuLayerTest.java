/*
 * Checks the puzzle pieces that action buttons win and how the puzzle prompt affects listening. A
 * piece is won once even when its action plays twice, and it survives a restart of the activity
 * with the singletons cleared. An idle bear listens again right after the prompt.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.talking.teddybearmark.animation.AnimTable;
import com.game.talking.teddybearmark.photo.MainMenuLayer;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.view.PuzzleLayer;

import java.util.List;

import org.junit.Test;

/** The puzzle pieces that the action buttons win, and the puzzle button's prompt. */
public class MainMenuLayerTest extends GameHarness {

	@Test
	public void anUnlockFiresOncePerPieceAndSurvivesARestart() throws Exception {
		afterPrologue();
		tap(207, 63);
		run(7000);
		tap(207, 63);
		run(7000);
		assertEquals(1, plays(R.raw.a2));
		// The restart clears the singletons the harness resets, so only stored state can carry the
		// won piece over.
		stopGame();
		startGame();
		assertTrue(find(PuzzleLayer.class).getChildren().get(1).getVisible());
		assertTrue(find(MainMenuLayer.class).buttonMenu.getChildren().get(4).getChildren().get(0).getVisible());
	}

	@Test
	public void afterThePuzzlePromptAnIdleBearListensAgainAtOnce() throws Exception {
		afterPrologue();
		// Forcing action 10 makes the bear idle, and after the prompt, speech leads straight to 16
		// with no other action in between.
		talk().setAction(AnimTable.createAction(10));
		tap(300, 105);
		run(5200);
		assertFalse(((GameLayer) scene()).promptLayer.getVisible());
		speak();
		List<Integer> seen = runUntil(16);
		assertTrue(seen.contains(16));
		assertTrue(seen.subList(0, seen.indexOf(16)).stream().allMatch(action -> action == 10));
	}
}
