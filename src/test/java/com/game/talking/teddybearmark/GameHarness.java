package com.game.talking.teddybearmark;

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

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.f.c;
import org.cocos2d.f.h;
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

	/** Whether the game's SoundPool played that sound. */
	protected static boolean played(int resId) throws Exception {
		Field field = org.cocos2d.h.a.class.getDeclaredField("pool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(org.cocos2d.h.a.a())).wasResourcePlayed(resId);
	}
}
