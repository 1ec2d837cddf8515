/*
 * Most tests pause the game and step the bear by hand with frames(), then check its action id,
 * frame index and played sounds. The listening and thirty-second tests instead let the harness
 * clock run.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.talking.teddybearmark.animation.AnimTable;
import com.game.talking.teddybearmark.photo.VideoShareLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules of the bear's actions: blocking, sound cues, endings, listening and video capture. */
public class TalkControllerTest extends GameHarness {
	/**
	 * The action ids that a normal action may end in, as checked after an action finishes and
	 * before action 16 starts.
	 */
	private static final List<Integer> IDLES = Arrays.asList(8, 9, 10, 25);

	/** Advances the bear as PrologueLayer does, with the game's own frames stopped. */
	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each call feeds 0.08 s, so frames(16) advances the bear by 1.28 s.
			talk().update(0.08f);
		}
	}

	private static void set(int action) {
		talk().setAction(AnimTable.createAction(action));
	}

	@Test
	public void aBlockMaskDropsTheActionsItBlocks() {
		game.pause();
		set(3);
		// The game starts in action 1, whose mask blocks action 3 but not action 20.
		assertEquals(1, talk().getActionId());
		set(20);
		assertEquals(20, talk().getActionId());
		// An unknown id falls back to the prologue, which then blocks nothing.
		set(99);
		assertEquals(1, talk().getActionId());
		set(3);
		assertEquals(3, talk().getActionId());
	}

	@Test
	public void eachCuePlaysItsSoundOnItsFrame() throws Exception {
		game.pause();
		set(25);
		set(4);
		// After 16 steps, only the first cue has sounded; the 17th step plays the second.
		frames(16);
		assertTrue(played(R.raw.action3_007_013));
		assertFalse(played(R.raw.action3_017_041));
		frames(1);
		assertTrue(played(R.raw.action3_017_041));
		frames(26);
		assertTrue(played(R.raw.action3_043_073));
		assertFalse(played(R.raw.prologue_007_018));
	}

	@Test
	public void normalActionsEndInAnIdleAndLoopsWrap() {
		game.pause();
		set(20);
		frames(6);
		assertEquals(20, talk().getActionId());
		// Action 20 lasts seven steps: it is still running after six, and the seventh leaves an
		// idle at frame 0.
		frames(1);
		assertTrue(IDLES.contains(talk().getActionId()));
		assertEquals(0, talk().getFrameIndex());
		set(16);
		frames(13);
		assertEquals(13, talk().getFrameIndex());
		// Action 16 loops: after frame 13 it wraps to frame 0 and keeps its id.
		frames(1);
		assertEquals(16, talk().getActionId());
		assertEquals(0, talk().getFrameIndex());
	}

	@Test
	public void idlesListenAndOtherActionsStopListening() throws Exception {
		afterPrologue();
		set(19);
		// The voice comes in while action 19 runs, so after 100 ms the bear is still in action 19.
		speak();
		Thread.sleep(100);
		run(100);
		assertEquals(19, talk().getActionId());
		List<Integer> seen = runUntil(16);
		// runUntil records the ids up to action 16, and the one just before 16 must be an idle.
		assertTrue(IDLES.contains(seen.get(seen.indexOf(16) - 1)));
	}

	@Test
	public void recordedFramesPlayBackInTheirOrderThenTheSharePanelShows() {
		game.pause();
		set(25);
		set(19);
		talk().startVideo();
		// Three steps of action 19 record three frames, which play back in the order they were
		// taken.
		frames(3);
		talk().stopVideo();
		talk().startPlayback();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			shown.add(talk().nextRecordPath());
		}
		assertEquals(Arrays.asList("turnright/turnright_001.jpg", "turnright/turnright_002.jpg",
				"turnright/turnright_003.jpg"), shown);
		assertTrue(find(VideoShareLayer.class).getVisible());
	}

	@Test
	public void aVideoStopsByItselfAfterThirtySeconds() {
		afterPrologue();
		// This tap starts a video: at 29 s the share panel is still hidden, and by 31 s the
		// recording has stopped by itself and shown the panel.
		tap(33, 459);
		run(29000);
		assertFalse(find(VideoShareLayer.class).getVisible());
		run(2000);
		assertTrue(find(VideoShareLayer.class).getVisible());
	}
}
