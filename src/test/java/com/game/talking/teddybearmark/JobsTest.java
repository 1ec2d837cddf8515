/*
 * Plays the game from start to end through GameHarness, with one test for each feature: the
 * prologue, listening and talking back, body touches, swipes, action buttons and puzzle pieces,
 * picture select and the puzzle, photo and video saving, the help list, more apps, the rate
 * dialog, the back key and the lifecycle. Game time passes only through run(), so each assertion
 * comes after a fixed amount of it. The running animation is identified by talk().getActionId(),
 * sounds are checked through played(), and stored flags are read through SharedPrefs. Files are
 * checked in mnt/sdcard, relative to the working directory.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.talking.teddybearmark.layer.EditorLayer;
import com.game.talking.teddybearmark.layer.PictureLayer;
import com.game.talking.teddybearmark.main.LikeDialog;
import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.photo.MoreAppsLayer;
import com.game.talking.teddybearmark.photo.PhotoEditLayer;
import com.game.talking.teddybearmark.photo.PromptLayer;
import com.game.talking.teddybearmark.photo.TextListLayer;
import com.game.talking.teddybearmark.photo.VideoShareLayer;
import com.game.talking.teddybearmark.scene.PictureSelectLayer;
import com.game.talking.teddybearmark.scene.PuzzleLayer;
import com.game.talking.teddybearmark.scene2.DialogLayer;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.scene2.IntroLayer;
import com.game.talking.teddybearmark.util.ScreenScale;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2d.f.d;
import org.cocos2d.f.h;
import org.cocos2d.f.j;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the game, played from MainActivity as a player would. */
public class JobsTest extends GameHarness {

	/**
	 * MainActivity acts on the down event, and the up event ends the press as a real key would.
	 */
	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void j01StartPlaysThePrologueThenIdles() throws Exception {
		assertTrue(scene() instanceof GameLayer);
		assertEquals(1, talk().getActionId());
		// 400 ms into action 1 the frame lies strictly between 1 and 7 and the sound has not
		// started yet, but it has played by 800 ms.
		run(400);
		int frame = talk().getFrameIndex();
		assertTrue(frame > 1 && frame < 7);
		assertFalse(played(R.raw.prologue_007_018));
		run(400);
		assertTrue(played(R.raw.prologue_007_018));
		run(2500);
		// By 3.3 s the prologue has given way to one of actions 8, 9, 10 or 25.
		assertTrue(Arrays.asList(8, 9, 10, 25).contains(talk().getActionId()));
		// The first broadcast the app sends is the show request, with isShow "1", and the receiver
		// has made the banner visible.
		Intent ads = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("1", ads.getStringExtra("isShow"));
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void j02TheBearListensAndTalksBackPitchedUp() throws Exception {
		afterPrologue();
		AtomicInteger spoken = new AtomicInteger();
		List<Integer> speaking = new ArrayList<>();
		// Each buffer written to an AudioTrack is logged together with the action running at that
		// moment, so the talk-back is measured in bytes rather than in game time.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			spoken.addAndGet(data.length);
			speaking.add(talk().getActionId());
		});
		speak();
		// runUntil keeps one entry for each change of action, so the tail from 16 on must be
		// exactly 16 and then 20.
		List<Integer> seen = runUntil(20);
		// Speaking (17) lasts as long as the AudioTrack plays, which here takes no game time.
		seen.remove(Integer.valueOf(17));
		assertEquals(Arrays.asList(16, 20), seen.subList(seen.indexOf(16), seen.size()));
		assertEquals(17, (int) speaking.get(0));
		// The take was 16384 samples from its first loud read: pitched up, it is shorter.
		assertTrue(spoken.get() > 0 && spoken.get() < 2 * 16384);
		// After talking back, the action that comes next is one of the four seen after the
		// prologue, before listening (16) starts again.
		seen = runUntil(16);
		assertTrue(Arrays.asList(8, 9, 10, 25).contains(seen.get(1)));
		// speak() resets its counter, so the microphone is loud again and a second phrase is
		// heard.
		speak();
		assertTrue(runUntil(16).contains(16));
	}

	@Test
	public void j03TouchesRunTheBodyActionsOnceThePrologueEnds() throws Exception {
		// During the prologue a body tap is ignored and action 1 keeps running.
		tap(130, 120);
		assertEquals(1, talk().getActionId());
		afterPrologue();
		// Each later tap replaces the running action at once, because no game time passes between
		// the taps.
		tap(130, 120);
		assertEquals(14, talk().getActionId());
		run(400);
		assertTrue(played(R.raw.touchhead1_001_018));
		tap(190, 120);
		assertEquals(15, talk().getActionId());
		tap(160, 260);
		assertEquals(11, talk().getActionId());
		tap(120, 380);
		assertEquals(12, talk().getActionId());
		run(1000);
		assertTrue(played(R.raw.touchfeet1_010_018));
		tap(200, 380);
		assertEquals(13, talk().getActionId());
		tap(120, 425);
		assertEquals(2, talk().getActionId());
	}

	@Test
	public void j04SwipesTurnTheBear() {
		afterPrologue();
		// drag sends a midpoint move, so each swipe has two moves. A 150-point right-to-left drag
		// starts 18, and a 160-point left-to-right drag starts 19.
		drag(300, 300, 150, 300);
		assertEquals(18, talk().getActionId());
		drag(40, 300, 200, 300);
		assertEquals(19, talk().getActionId());
	}

	private h actionButton(int index) {
		// The button index matches the action id minus one here: index 3 starts action 4, and in
		// MainMenuLayerTest index 4 starts action 5. Child 0 of a button shows once its piece is
		// won.
		return find(com.game.talking.teddybearmark.photo.MainMenuLayer.class).buttonMenu.getChildren().get(index);
	}

	@Test
	public void j05ActionButtonsPlayAndUnlockAPuzzlePiece() throws Exception {
		afterPrologue();
		float[][] buttons = { { 33, 105 }, { 33, 63 }, { 160, 63 }, { 207, 63 }, { 253, 63 }, { 300, 63 } };
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			assertEquals(i + 2, talk().getActionId());
		}
		// The loop above cut action 4 short with the next tap, and that did not win the piece.
		h action3 = actionButton(3);
		assertFalse(action3.getChildren().get(0).getVisible());
		tap(160, 63);
		// 8 s lets action 4 play through. Its end plays a1, stores pingtu1, and shows the first
		// piece both in the puzzle view and on the button.
		run(8000);
		assertTrue(played(R.raw.a1));
		assertTrue((Boolean) SharedPrefs.getInstance().get("pingtu1", false));
		assertTrue(find(com.game.talking.teddybearmark.view.PuzzleLayer.class).getChildren().get(0).getVisible());
		assertTrue(action3.getChildren().get(0).getVisible());
	}

	@Test
	public void j06PuzzleButtonPromptsForMissingPieces() throws Exception {
		afterPrologue();
		// Without all four pingtu flags, the puzzle button shows the prompt instead of opening the
		// puzzle.
		tap(300, 105);
		PromptLayer prompt = ((GameLayer) scene()).promptLayer;
		assertTrue(prompt.getVisible());
		int frame = talk().getFrameIndex();
		run(3000);
		// The bear's frame stays frozen while the prompt plays.
		assertEquals(frame, talk().getFrameIndex());
		run(2500);
		for (int sound : new int[] { R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.end }) {
			assertTrue(played(sound));
		}
		// The prompt has played a1 to a4 and end and hidden itself by 5.5 s, and the animation
		// moves again within another 0.5 s.
		assertFalse(prompt.getVisible());
		run(500);
		assertNotEquals(frame, talk().getFrameIndex());
	}

	@Test
	public void j06PuzzleButtonWithAllPiecesOpensPictureSelect() throws Exception {
		// No afterPrologue here: with all four flags set, the button works even while the prologue
		// runs.
		for (int i = 1; i <= 4; i++) {
			SharedPrefs.getInstance().put("pingtu" + i, true);
		}
		tap(300, 105);
		assertTrue(scene() instanceof EditorLayer);
		assertEquals(4, com.game.talking.teddybearmark.manager.AdController.getInstance().currentState);
		// Opening the puzzle clears pingtu4. The default of true makes a false result prove that
		// the key was written, not just missing.
		assertFalse((Boolean) SharedPrefs.getInstance().get("pingtu4", true));
	}

	@Test
	public void j07PictureSelectPagesAndOpensThePuzzle() {
		openPictureSelect();
		// One right-to-left swipe moves the pages one 272-point step to the left.
		drag(250, 240, 100, 240);
		run(500);
		assertEquals(-272, find(PictureSelectLayer.class).getPosition().a, 0.5);
		// The centre tap opens the page's picture: the editor scene is still running after 1.5 s,
		// and the picture scene has replaced it by 2.2 s.
		tap(160, 240);
		run(1500);
		assertTrue(scene() instanceof EditorLayer);
		run(700);
		assertTrue(scene() instanceof PictureLayer);
		assertEquals(5, com.game.talking.teddybearmark.manager.AdController.getInstance().currentState);
		// Back returns from the picture to the editor, whose button at (293, 457) leads back to
		// the game.
		back();
		tap(293, 457);
		assertTrue(scene() instanceof GameLayer);
	}

	@Test
	public void j08PuzzleSwapsCountsTimesAndSolves() {
		openPictureSelect();
		tap(160, 240);
		run(2200);
		PuzzleLayer puzzle = find(PuzzleLayer.class);
		run(1100);
		// The clock counts from when the puzzle is shown, so 1.1 s after the 2.2 s opening it
		// reads 00:01.
		assertEquals("00:01", labelAfter(puzzle, "time:"));
		// The button at (40, 457) brings up a node scaled to 0.75, and the tap at (160, 200) comes
		// before any tile is dragged.
		tap(40, 457);
		assertTrue(find(PuzzleLayer.class).getChildren().stream().anyMatch(n -> n.getVisible() && n instanceof j
				&& !(n instanceof d) && ((j) n).getFrame().rect.b.b == 480 && n.getScaleX() == 0.75f));
		tap(160, 200);
		int moves = 0;
		// Each drag moves the tile from its current slot onto its home slot. A drop swaps the two
		// tiles, so tiles already placed stay put and at most eight drags solve the puzzle. For
		// example, slot 4's centre is slotX = 1 * 106.67 + 53 = 159.67 and slotY = 1 * 145 + 72 =
		// 217.
		for (int tile = 0; tile < 9; tile++) {
			int slot = slotOf(puzzle, tile);
			if (slot != tile) {
				dragTile(slotX(slot), slotY(slot), slotX(tile), slotY(tile));
				moves++;
				assertEquals(tile, slotOf(puzzle, tile));
			}
		}
		// The step label counts exactly the swaps made, one for each drag.
		assertEquals(String.valueOf(moves), labelAfter(puzzle, "step:"));
		run(100);
		assertTrue(puzzle.getChildren().stream().anyMatch(n -> n.getVisible() && n instanceof d
				&& "Congratulation!".equals(((d) n).getString())));
		// A tap after winning leaves the puzzle for the editor.
		tap(160, 200);
		assertTrue(scene() instanceof EditorLayer);
	}

	@Test
	public void j09PhotoSavesAndShares() {
		afterPrologue();
		// The button at (33, 417) opens the photo dialog, and the banner is hidden within 100 ms.
		tap(33, 417);
		assertTrue(scene() instanceof DialogLayer);
		run(100);
		assertEquals(View.GONE, banner().getVisibility());
		File[] before = new File("mnt/sdcard").listFiles();
		// Saving adds exactly one entry directly under mnt/sdcard and confirms it with a toast.
		tap(160, 21);
		run(100);
		assertEquals(before.length + 1, new File("mnt/sdcard").listFiles().length);
		assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());
		tap(20, 462);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		tap(300, 462);
		assertTrue(scene() instanceof GameLayer);
	}

	@Test
	public void j09PhotoWithoutStorageNeitherCrashesNorSaysSaved() throws Exception {
		File sdcard = new File("mnt/sdcard"), kept = new File("mnt/sdcard.kept");
		// Replaces the mnt/sdcard folder with a plain file, so nothing can be saved inside it. The
		// finally block restores the folder even when an assertion fails.
		assertTrue(sdcard.renameTo(kept) && sdcard.createNewFile());
		try {
			afterPrologue();
			tap(33, 417);
			run(100);
			tap(160, 21);
			run(100);
			// With nowhere to save, no toast appears at all, yet sharing still starts a chooser.
			assertNull(ShadowToast.getTextOfLatestToast());
			tap(20, 462);
			assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		} finally {
			assertTrue(sdcard.delete() && kept.renameTo(sdcard));
		}
	}

	private static String streams(File video) throws Exception {
		// Needs ffprobe on the PATH, and returns one codec type per stream, one per line, such as
		// video and audio.
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of",
				"csv=p=0", video.getPath()).start();
		// The output is read before waitFor, so a full pipe cannot stall the probe.
		String out = new String(probe.getInputStream().readAllBytes()).trim();
		probe.waitFor();
		return out;
	}

	@Test
	public void j10VideoIsRecordedReplayedAndSaved() throws Exception {
		afterPrologue();
		// (33, 459) starts recording, the bear hears the speech and talks back up to action 20,
		// and a second press stops the recording and brings up the share panel.
		tap(33, 459);
		speak();
		runUntil(20);
		run(1000);
		tap(33, 459);
		VideoShareLayer panel = find(VideoShareLayer.class);
		assertTrue(panel.getVisible());
		AtomicInteger replayed = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> replayed.addAndGet(data.length));
		// Replay hides the panel while it plays, brings the panel back within 5 s, and writes
		// audio to an AudioTrack.
		tap(160, 330);
		assertFalse(panel.getVisible());
		// The real sleep lets work on other threads get going, which run() alone does not advance.
		Thread.sleep(200);
		run(5000);
		assertTrue(panel.getVisible());
		assertTrue(replayed.get() > 0);
		// Saving writes huskyVedio1.mp4 with both a video and an audio stream, raises vediocount
		// to 1, and leaves no .jpg or .wav in the folder.
		tap(160, 210);
		File video = new File(ScreenScale.savePath + "huskyVedio1.mp4");
		assertTrue(streams(video).contains("video") && streams(video).contains("audio"));
		assertEquals(1, SharedPrefs.getInstance().get("vediocount", 0));
		for (String name : new File(ScreenScale.savePath).list()) {
			assertFalse(name.endsWith(".jpg") || name.endsWith(".wav"));
		}
		// (160, 150) closes the panel, restarts action 1, and shows the menu again.
		tap(160, 150);
		assertEquals(1, talk().getActionId());
		assertTrue(find(com.game.talking.teddybearmark.photo.MainMenuLayer.class).getVisible());
		// A second take with no speech saves huskyVedio2.mp4, numbered after the first, with a
		// video stream only.
		tap(33, 459);
		run(1000);
		tap(33, 459);
		tap(160, 210);
		assertEquals("video", streams(new File(ScreenScale.savePath + "huskyVedio2.mp4")));
	}

	@Test
	public void j11HowToPlaySlidesScrollsAndCloses() {
		afterPrologue();
		// (127, 459) slides the list in, and after 0.7 s it rests at y 0 with one label for each
		// GameData line.
		tap(127, 459);
		run(700);
		TextListLayer list = find(TextListLayer.class);
		assertEquals(0, list.getPosition().b, 0.01);
		assertTrue(list.textLayer.getVisible());
		assertEquals(7, list.textLayer.getChildren().stream().filter(n -> n instanceof d).count());
		touch(MotionEvent.ACTION_DOWN, 160, 200);
		// Dragging up moves the text with the finger, but never past 150 * scaleY.
		for (int y = 260; y < 460; y += 10) {
			touch(MotionEvent.ACTION_MOVE, 160, y);
			assertTrue(list.textLayer.getPosition().b <= 150 * ScreenScale.scaleY + 0.01);
		}
		assertEquals(150 * ScreenScale.scaleY, list.textLayer.getPosition().b, 0.01);
		// Dragging back down past the start and releasing leaves the text at 0, its lower bound.
		for (int y = 140; y > 0; y -= 5) {
			touch(MotionEvent.ACTION_MOVE, 160, y);
		}
		touch(MotionEvent.ACTION_UP, 160, 0);
		assertEquals(0, list.textLayer.getPosition().b, 0.01);
		// (293, 456) slides the list up past y 480 and hides the text.
		tap(293, 456);
		run(700);
		assertTrue(list.getPosition().b >= 480);
		assertFalse(list.textLayer.getVisible());
		assertTrue(find(com.game.talking.teddybearmark.photo.MainMenuLayer.class).getVisible());
	}

	@Test
	public void j12MoreAppsOpensMarketPages() {
		afterPrologue();
		tap(293, 459);
		assertTrue(scene() instanceof IntroLayer);
		assertTrue(find(MoreAppsLayer.class) != null);
		// (63, 360) opens a market page for a fixed package id.
		tap(63, 360);
		assertEquals("market://details?id=com.teddy.bear.adam",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		// With activity checking on and nothing to handle the intent, the same tap starts nothing
		// and does not crash.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(63, 360);
		assertNull(shadowOf(activity).getNextStartedActivity());
		tap(293, 450);
		assertTrue(scene() instanceof GameLayer);
	}

	@Test
	public void j13LikeShowsTheDialog() {
		afterPrologue();
		tap(80, 459);
		run(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog instanceof LikeDialog && dialog.isShowing());
		// Checking makes startActivity fail when nothing can handle the intent, so Rate goes
		// through LikeDialog's catch and no activity starts.
		shadowOf(activity.getApplication()).checkActivities(true);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(100);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void j14BackReturnsToTheGameThenLeaves() {
		afterPrologue();
		// Back from the photo dialog, and back from the more-apps screen, each return to the game,
		// and only back inside the game finishes the activity.
		tap(33, 417);
		back();
		assertTrue(scene() instanceof GameLayer);
		tap(293, 459);
		back();
		assertTrue(scene() instanceof GameLayer);
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void j15PauseResumeAndDestroy() {
		afterPrologue();
		// While paused, the frame stays put through 1 s of Looper time, and it moves within 0.3 s
		// of resume.
		game.pause();
		int frame = talk().getFrameIndex();
		run(1000);
		assertEquals(frame, talk().getFrameIndex());
		game.resume();
		run(300);
		assertNotEquals(frame, talk().getFrameIndex());
		game.pause().stop().destroy();
		// After destroy, scene() returns null.
		assertNull(scene());
	}
}
