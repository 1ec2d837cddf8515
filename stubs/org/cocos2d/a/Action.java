/* Stand-in for the 2D engine (outside code, see README): what every action shares. */
package org.cocos2d.a;

import java.lang.reflect.InvocationTargetException;

public abstract class Action {
	protected org.cocos2d.f.h target;
	protected final float duration;
	private float elapsed;

	protected Action(float duration) {
		this.duration = duration;
	}

	public void start(org.cocos2d.f.h node) {
		target = node;
		elapsed = 0;
	}

	/** Advances the action by dt; returns the time left over once it is done, or -1 while it runs. */
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Shows the action at t, from 0 to 1. */
	protected void update(float t) {
	}

	/** Calls the public method of that name, as the engine does with selectors. */
	public static void perform(Object owner, String selector, Class<?>[] types, Object... args) {
		try {
			owner.getClass().getMethod(selector, types).invoke(owner, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}
}
