/* Stand-in for the 2D engine (outside code, see README): its sound engine, over SoundPool. */
package org.cocos2d.h;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class a {
	private static a instance;
	private SoundPool pool;
	/** Resource id to loaded sound, and to the stream last played from it. */
	private final SparseIntArray sounds = new SparseIntArray();
	private final SparseIntArray streams = new SparseIntArray();
	private float musicVolume = 1;
	private float effectsVolume = 1;

	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	private SoundPool pool() {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		return pool;
	}

	public void a(Float volume) {
		musicVolume = volume;
	}

	public void b(Float volume) {
		effectsVolume = volume;
	}

	/** Preloads a sound. */
	public void a(Context context, int resId) {
		if (sounds.get(resId) == 0) {
			sounds.put(resId, pool().load(context, resId, 1));
		}
	}

	/** Plays a sound once. */
	public void b(Context context, int resId) {
		a(context, resId);
		streams.put(resId, pool().play(sounds.get(resId), effectsVolume, effectsVolume, 1, 0, 1));
	}

	/** Stops the sound if it is playing. */
	public void c(Context context, int resId) {
		int stream = streams.get(resId);
		if (stream != 0) {
			pool().stop(stream);
			streams.delete(resId);
		}
	}

	public void b() {
		pool().autoPause();
	}

	public void c() {
		pool().autoResume();
	}

	public void d() {
		for (int i = 0; i < streams.size(); i++) {
			pool().stop(streams.valueAt(i));
		}
		streams.clear();
	}

	public void e() {
		if (pool != null) {
			pool.release();
		}
		instance = null;
	}
}
