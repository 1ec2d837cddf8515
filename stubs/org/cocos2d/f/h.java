/*
 * Stand-in for the 2D engine (outside code, see README): the scene graph's node. No renderer:
 * nothing is drawn, but children, placement, actions and schedules work.
 */
package org.cocos2d.f;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.a.Action;

public class h {
	protected org.cocos2d.j.c anchorPoint_ = org.cocos2d.j.c.b();
	protected org.cocos2d.j.e contentSize_ = new org.cocos2d.j.e(0, 0);
	/** Layers and scenes are placed by their corner, whatever their anchor. */
	protected boolean ignoreAnchor_;
	private final org.cocos2d.j.c position = org.cocos2d.j.c.b();
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private int tag = -1;
	private int z;
	boolean running;
	private boolean paused;
	private h parent;
	final ArrayList<h> children = new ArrayList<>();
	private final ArrayList<Action> actions = new ArrayList<>();
	private final ArrayList<Timer> timers = new ArrayList<>();

	public static h node() {
		return new h();
	}

	public void addChild(h child) {
		// Passes z 0, whereas the one-argument addChild in cocos2d keeps the child's own z order
		// and tag.
		addChild(child, 0);
	}

	/**
	 * There is no check that the child has no parent yet, unlike cocos2d, which asserts that a
	 * child is not added twice.
	 */
	public void addChild(h child, int z) {
		child.parent = this;
		child.z = z;
		insert(child);
		if (running) {
			child.onEnter();
		}
	}

	public void reorderChild(h child, int z) {
		children.remove(child);
		child.z = z;
		insert(child);
	}

	/** Keeps children sorted by z, later ones last among equals. */
	private void insert(h child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > child.z) {
			i--;
		}
		children.add(i, child);
	}

	public List<h> getChildren() {
		return children;
	}

	public h getParent() {
		return parent;
	}

	public void setPosition(float x, float y) {
		position.b(x, y);
	}

	public void setPosition(org.cocos2d.j.c point) {
		position.b(point.a, point.b);
	}

	public org.cocos2d.j.c getPosition() {
		return org.cocos2d.j.c.c(position.a, position.b);
	}

	public org.cocos2d.j.c getPositionRef() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint_.b(x, y);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	private float anchorX() {
		return ignoreAnchor_ ? 0 : anchorPoint_.a * contentSize_.a;
	}

	private float anchorY() {
		return ignoreAnchor_ ? 0 : anchorPoint_.b * contentSize_.b;
	}

	/** The node's rectangle in its parent's space. */
	public org.cocos2d.j.d getBoundingBox() {
		return org.cocos2d.j.d.a(position.a - anchorX() * scaleX, position.b - anchorY() * scaleY,
				contentSize_.a * scaleX, contentSize_.b * scaleY);
	}

	/** A point of the scene in this node's space. */
	public org.cocos2d.j.c convertToNodeSpace(float x, float y) {
		// Rotation and skew play no part in this conversion, unlike the node transform in cocos2d;
		// only position, scale and anchor do.
		if (parent != null) {
			org.cocos2d.j.c p = parent.convertToNodeSpace(x, y);
			x = p.a;
			y = p.b;
		}
		return org.cocos2d.j.c.c((x - position.a) / scaleX + anchorX(), (y - position.b) / scaleY + anchorY());
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method of that name with the time since its last call, every interval. */
	public void schedule(String selector, float interval) {
		unschedule(selector);
		try {
			timers.add(new Timer(selector, getClass().getMethod(selector, float.class), null, interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void schedule(org.cocos2d.a.h callback) {
		unschedule(callback);
		timers.add(new Timer(null, null, callback, 0));
	}

	public void unschedule(String selector) {
		timers.removeIf(t -> selector.equals(t.selector));
	}

	public void unschedule(org.cocos2d.a.h callback) {
		timers.removeIf(t -> t.callback == callback);
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	public void onEnter() {
		running = true;
		for (h child : new ArrayList<>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		for (h child : new ArrayList<>(children)) {
			child.onExit();
		}
		running = false;
	}

	public void draw(GL10 gl) {
	}

	/** One frame: this node's actions and schedules, then its children's. */
	void visit(float dt) {
		for (Action action : new ArrayList<>(actions)) {
			if (running && !paused && actions.contains(action) && action.step(dt) >= 0) {
				actions.remove(action);
			}
		}
		for (Timer timer : new ArrayList<>(timers)) {
			if (running && !paused && timers.contains(timer)) {
				timer.tick(this, dt);
			}
		}
		for (h child : new ArrayList<>(children)) {
			if (running) {
				child.visit(dt);
			}
		}
	}

	private static class Timer {
		final String selector;
		final Method method;
		final org.cocos2d.a.h callback;
		final float interval;
		float elapsed;

		Timer(String selector, Method method, org.cocos2d.a.h callback, float interval) {
			this.selector = selector;
			this.method = method;
			this.callback = callback;
			this.interval = interval;
		}

		void tick(h node, float dt) {
			elapsed += dt;
			if (elapsed < interval) {
				return;
			}
			float time = elapsed;
			elapsed = 0;
			if (callback != null) {
				callback.a(time);
			} else {
				Action.perform(node, selector, new Class<?>[] { float.class }, time);
			}
		}
	}
}
