package com.game.talking.teddybearmark;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.main.MainActivity;
import com.game.talking.teddybearmark.manager.AdController;

import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.scene.PuzzleLayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2d.f.c;
import org.cocos2d.f.d;
import org.cocos2d.f.h;
import org.cocos2d.f.j;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Starts MainActivity as the launcher does, and plays it as a player would: touches on the game's
 * view at game points (y up, 320 x 480), the back key, and game time on the main Looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<MainActivity> game;
	protected MainActivity activity;

	@Before
	public void startGame() throws Exception {
		// The game keeps its singletons for the life of the process; a new process has none.
		clear(TalkController.class, "instance");
		clear(AdController.class, "instance");
		ShadowAudioRecord.clearSource();
		game = Robolectric.buildActivity(MainActivity.class).setup();
		activity = game.get();
	}

	@After
	public void stopGame() {
		if (!activity.isDestroyed()) {
			game.pause().stop().destroy();
		}
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	protected static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static TalkController talk() {
		return TalkController.getInstance();
	}

	protected static h scene() {
		return c.e().d();
	}

	/** The scene's first node of that type, searched depth first. */
	protected static <T> T find(Class<T> type) {
		return find(scene(), type);
	}

	protected static <T> T find(h node, Class<T> type) {
		if (type.isInstance(node)) {
			return type.cast(node);
		}
		for (h child : node.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the activity shows: the game's view under the ad banner. */
	protected ViewGroup screen() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected View banner() {
		return screen().getChildAt(1);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
		screen().dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	protected void afterPrologue() {
		run(3300);
		assertNotEquals(1, talk().getActionId());
	}

	/** Speaks into the microphone: loud, then quiet; starts again at each call. */
	protected static void speak() {
		AtomicInteger fed = new AtomicInteger();
		ShadowAudioRecord.AudioRecordSource voice = new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				int start = fed.getAndAdd(size);
				for (int i = 0; i < size; i++) {
					data[offset + i] = (short) (start + i < 8192 ? (i % 2 == 0 ? 3000 : -3000) : 0);
				}
				return size;
			}
		};
		ShadowAudioRecord.setSourceProvider(record -> voice);
	}

	/** Runs the game in short steps until the action comes, and returns the actions seen. */
	protected static List<Integer> runUntil(int action) throws InterruptedException {
		List<Integer> seen = new ArrayList<>();
		for (int i = 0; i < 400 && !seen.contains(action); i++) {
			Thread.sleep(5);
			run(20);
			if (seen.isEmpty() || seen.get(seen.size() - 1) != talk().getActionId()) {
				seen.add(talk().getActionId());
			}
		}
		return seen;
	}

	/** Wins the four pieces and presses the puzzle button. */
	protected void openPictureSelect() {
		for (int i = 1; i <= 4; i++) {
			SharedPrefs.getInstance().put("pingtu" + i, true);
		}
		tap(300, 105);
	}

	protected static float slotX(int slot) {
		return (slot % 3) * 106.67f + 53;
	}

	protected static float slotY(int slot) {
		return (slot / 3) * 145 + 72;
	}

	/** Drags a puzzle tile as a finger would, with frames passing before and after the drop. */
	protected void dragTile(float x, float y, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		run(50);
		touch(MotionEvent.ACTION_UP, toX, toY);
		run(50);
	}

	/** The slot that the tile cut from that part of the picture sits in. */
	protected static int slotOf(PuzzleLayer puzzle, int tile) {
		for (h child : puzzle.getChildren()) {
			if (child instanceof j && !(child instanceof d) && ((j) child).getFrame().rect.b.a < 110) {
				org.cocos2d.j.d rect = ((j) child).getFrame().rect;
				if (Math.round(rect.a.a / 106.67f) + 3 * (2 - Math.round(rect.a.b / 145)) == tile) {
					return Math.round((child.getPosition().a - 53) / 106.67f)
							+ 3 * Math.round((child.getPosition().b - 72) / 145);
				}
			}
		}
		return -1;
	}

	/** The text of the label that follows the one with that title. */
	protected static String labelAfter(h parent, String title) {
		for (int i = 0; i < parent.getChildren().size() - 1; i++) {
			h node = parent.getChildren().get(i);
			if (node instanceof d && title.equals(((d) node).getString())) {
				return ((d) parent.getChildren().get(i + 1)).getString();
			}
		}
		return null;
	}

	/** How often the game's SoundPool played that sound. */
	protected static int plays(int resId) throws Exception {
		Field field = org.cocos2d.h.a.class.getDeclaredField("pool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(org.cocos2d.h.a.a())).getResourcePlaybacks(resId).size();
	}

	protected static boolean played(int resId) throws Exception {
		return plays(resId) > 0;
	}
}
