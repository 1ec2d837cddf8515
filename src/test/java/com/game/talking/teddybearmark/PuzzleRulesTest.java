/*
 * Covers the edge cases of picture-select paging and puzzle drops: drops that must not swap,
 * swipes at either end of the pages, and swipes sent while a page is still moving.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.talking.teddybearmark.layer.PictureLayer;
import com.game.talking.teddybearmark.scene.PictureSelectLayer;
import com.game.talking.teddybearmark.scene.PuzzleLayer;

import org.cocos2d.f.j;
import org.cocos2d.f.n;
import org.junit.Test;

/** The picture select's pages and the puzzle's drops. */
public class PuzzleRulesTest extends GameHarness {

	@Test
	public void onlyADropOnAnotherSlotSwapsAndCountsAStep() {
		openPictureSelect();
		tap(160, 240);
		run(2200);
		PuzzleLayer puzzle = find(PuzzleLayer.class);
		int tile = -1;
		// The loop stops with tile set to the number of the tile in the centre slot 4.
		while (slotOf(puzzle, ++tile) != 4) {
		}
		// A 20-point nudge stays inside slot 4, and a drop at y 217 + 300 = 517 lands off the
		// board. Neither one moves the tile or counts a step.
		dragTile(slotX(4), slotY(4), slotX(4) + 20, slotY(4) + 20);
		dragTile(slotX(4), slotY(4), slotX(4), slotY(4) + 300);
		assertEquals(4, slotOf(puzzle, tile));
		assertEquals("0", labelAfter(puzzle, "step:"));
		// Only a drop onto another slot swaps the tiles and counts a step.
		dragTile(slotX(4), slotY(4), slotX(5), slotY(5));
		assertEquals(5, slotOf(puzzle, tile));
		assertEquals("1", labelAfter(puzzle, "step:"));
	}

	private static boolean shows(String picture) {
		// True when any node's frame texture is the very object that n.a().a returns for that
		// path.
		return find(PuzzleLayer.class).getChildren().stream().anyMatch(node -> node instanceof j
				&& ((j) node).getFrame() != null && ((j) node).getFrame().texture == n.a().a(picture));
	}

	@Test
	public void swipesTurnOnePageAndStopAtEitherEnd() {
		openPictureSelect();
		PictureSelectLayer pages = find(PictureSelectLayer.class);
		// A left-to-right swipe on the first page does nothing, and seven right-to-left swipes
		// stop at -5 * 272, the sixth page.
		drag(100, 240, 250, 240);
		run(500);
		assertEquals(0, pages.getPosition().a, 0.5);
		for (int i = 0; i < 7; i++) {
			drag(250, 240, 100, 240);
			run(500);
		}
		assertEquals(-5 * 272, pages.getPosition().a, 0.5);
		// A swipe while the page still moves is not taken.
		drag(100, 240, 250, 240);
		drag(100, 240, 250, 240);
		run(500);
		// The first swipe moved back one page, and the second, sent while the page was still
		// moving, was dropped.
		assertEquals(-4 * 272, pages.getPosition().a, 0.5);
		tap(160, 240);
		run(2200);
		assertTrue(scene() instanceof PictureLayer);
		// The page at -4 * 272 opens the action5 picture and not the action6 one.
		assertTrue(shows("action5/action5_070.jpg"));
		assertFalse(shows("action6/action6_011.jpg"));
	}
}
