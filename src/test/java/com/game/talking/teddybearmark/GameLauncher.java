package com.game.talking.teddybearmark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.talking.teddybearmark.animation.TalkController;
import com.game.talking.teddybearmark.main.MainActivity;

import java.time.Duration;

import org.cocos2d.f.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: Robolectric plays the phone, opens MainActivity as the launcher does and
 * runs about ten seconds of game time, printing the running scene and each action change.
 * mvn test leaves it out; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		System.out.println("Running scene: " + c.e().d().getClass().getSimpleName());
		TalkController talk = TalkController.getInstance();
		String shown = null;
		for (int ms = 0; ms <= 10000; ms += 20) {
			String now = talk.getActionId() + " " + talk.getActionName();
			if (!now.equals(shown)) {
				System.out.printf("%5.2f s  action %s%n", ms / 1000f, now);
				shown = now;
			}
			if (ms % 500 == 0) {
				System.out.printf("%5.2f s    frame %d of %d%n", ms / 1000f, talk.getFrameIndex(), talk.getFrameCount());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		game.pause().stop().destroy();
	}
}
