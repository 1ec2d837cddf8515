/*
 * Stand-in for the 2D engine (outside code, see README): the director runs one scene, ticks it
 * about 60 times a second on the main Looper and hands it the view's touches. No renderer: the
 * view is a plain View.
 */
package org.cocos2d.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class c {
	public static GL10 d_2;
	private static c instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Activity activity;
	private View view;
	private org.cocos2d.d.b scene;
	private org.cocos2d.e.a touchMenu;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (scene != null) {
				((h) scene).visit((now - lastFrame) / 1000f);
			}
			lastFrame = now;
			handler.postDelayed(this, 16);
		}
	};

	public static c e() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** The view that shows the game and takes its touches. */
	public View attachInView(Activity activity) {
		this.activity = activity;
		view = new View(activity);
		view.setOnTouchListener((v, event) -> {
			touch(event);
			return true;
		});
		return view;
	}

	public void onResume() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	public void onPause() {
		handler.removeCallbacks(frame);
	}

	public void end() {
		onPause();
		if (scene != null) {
			scene.onExit();
		}
		scene = null;
	}

	public Activity b() {
		return activity;
	}

	/** Replaces the running scene, or runs the first one. */
	public void b(org.cocos2d.d.b next) {
		if (scene != null) {
			scene.onExit();
		}
		scene = next;
		next.onEnter();
	}

	public org.cocos2d.d.b d() {
		return scene;
	}

	public org.cocos2d.j.e f() {
		if (view == null || view.getHeight() == 0) {
			return new org.cocos2d.j.e(320, 480);
		}
		return new org.cocos2d.j.e(view.getWidth(), view.getHeight());
	}

	/** A touch point in view pixels (y down) in game points (y up). */
	public org.cocos2d.j.c a(org.cocos2d.j.c point) {
		return org.cocos2d.j.c.c(point.a, f().b - point.b);
	}

	/** A menu that has an item under the touch takes it; otherwise every layer with touches on gets it. */
	private void touch(MotionEvent event) {
		ArrayList<org.cocos2d.d.a> layers = new ArrayList<>();
		if (scene != null) {
			collectLayers(scene, layers);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchMenu = null;
			for (int i = layers.size() - 1; i >= 0 && touchMenu == null; i--) {
				if (layers.get(i) instanceof org.cocos2d.e.a && layers.get(i).ccTouchesBegan(event)) {
					touchMenu = (org.cocos2d.e.a) layers.get(i);
				}
			}
			if (touchMenu != null) {
				return;
			}
		}
		if (touchMenu != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				touchMenu.ccTouchesMoved(event);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchMenu.ccTouchesEnded(event);
				touchMenu = null;
			}
			return;
		}
		for (org.cocos2d.d.a layer : layers) {
			if (!((h) layer).running || layer instanceof org.cocos2d.e.a) {
				continue;
			}
			if (action == MotionEvent.ACTION_DOWN) {
				layer.ccTouchesBegan(event);
			} else if (action == MotionEvent.ACTION_MOVE) {
				layer.ccTouchesMoved(event);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				layer.ccTouchesEnded(event);
			}
		}
	}

	private void collectLayers(h node, ArrayList<org.cocos2d.d.a> layers) {
		for (h child : node.children) {
			if (child instanceof org.cocos2d.d.a && ((org.cocos2d.d.a) child).isTouchEnabled()) {
				layers.add((org.cocos2d.d.a) child);
			}
			collectLayers(child, layers);
		}
	}
}
