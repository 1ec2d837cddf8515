/*
 * Maps small integer sound indexes to raw audio resource ids and forwards play, stop, pause,
 * resume and release requests to the object returned by a.a(). The map is built in the private
 * constructor when getInstance first runs, and loadSounds then passes every mapped resource to
 * a.a() along with a Context. release clears the shared instance, so a later getInstance call
 * builds the map again.
 */
package com.game.talking.teddybearmark.manager;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.game.talking.teddybearmark.R;

import org.cocos2d.f.c;
import org.cocos2d.h.a;

public class SoundManager {
    private static SoundManager instance;
    /**
     * Static and public, and replaced whenever a new instance is made. Keys are not contiguous: 0,
     * 11, 16, 17, 20, 25, 28, 29 and anything above 42 have no entry.
     */
    public static SparseIntArray soundIds;

    private SoundManager() {
        soundIds = new SparseIntArray();
        soundIds.put(12, R.raw.action01_001_029);
        soundIds.put(13, R.raw.action01_030_036);
        soundIds.put(14, R.raw.action01_039_116);
        soundIds.put(15, R.raw.action01_120_134);
        soundIds.put(18, R.raw.action2_004_014);
        soundIds.put(19, R.raw.action2_018_038);
        soundIds.put(21, R.raw.action2_053_073);
        soundIds.put(22, R.raw.action3_007_013);
        soundIds.put(23, R.raw.action3_017_041);
        soundIds.put(24, R.raw.action3_043_073);
        soundIds.put(26, R.raw.action04_003_022);
        soundIds.put(27, R.raw.action04_024_053);
        soundIds.put(30, R.raw.action05_007_080);
        soundIds.put(31, R.raw.action05_084_090);
        soundIds.put(32, R.raw.action05_095_100);
        soundIds.put(33, R.raw.action05_105_124);
        soundIds.put(34, R.raw.action05_129_140);
        soundIds.put(35, R.raw.action06_005_010);
        soundIds.put(36, R.raw.action06_012_026);
        soundIds.put(37, R.raw.action06_029_032);
        soundIds.put(1, R.raw.prologue_007_018);
        soundIds.put(2, R.raw.touchbelly_001_017);
        soundIds.put(3, R.raw.touchfeet1_001_006);
        soundIds.put(4, R.raw.touchfeet1_010_018);
        soundIds.put(5, R.raw.touchfeet2_001_024);
        soundIds.put(6, R.raw.touchhead1_001_018);
        soundIds.put(7, R.raw.touchhead2_007_030);
        soundIds.put(8, R.raw.turnleft_002_005);
        soundIds.put(9, R.raw.turnleft_012_017);
        soundIds.put(10, R.raw.turnright_003_010);
        soundIds.put(38, R.raw.a1);
        soundIds.put(39, R.raw.a2);
        soundIds.put(40, R.raw.a3);
        soundIds.put(41, R.raw.a4);
        soundIds.put(42, R.raw.end);
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private void resetVolume() {
        a engine = a.a();
        engine.b(1.0f);
        engine.a(1.0f);
    }

    public void playSound(int index) {
        try {
            // SparseIntArray.get returns 0 for a missing key, and resource ids are positive, so an
            // unmapped index such as 11 logs an error instead of playing.
            if (soundIds.get(index) > 0) {
                a.a().b(c.e().b(), soundIds.get(index));
            } else {
                Log.e("game", "sound source null");
            }
        } catch (Exception e) {
            Log.e("game", e.toString());
        }
    }

    public void loadSounds(Context context) {
        // resetVolume runs first, passing 1.0f to a.a().b and a.a().a before any resource is
        // handed over.
        resetVolume();
        // Walks the map by position with valueAt, so every mapped resource is passed regardless of
        // gaps in the keys.
        for (int i = 0; i < soundIds.size(); i++) {
            a.a().a(context, soundIds.valueAt(i));
        }
    }

    public void pauseAll() {
        a.a().b();
    }

    public void stopSound(int index) {
        try {
            // Same missing-key test as playSound: an unmapped index logs an error and nothing is
            // stopped.
            if (soundIds.get(index) > 0) {
                a.a().c(c.e().b(), soundIds.get(index));
            } else {
                Log.e("game", "sound source null");
            }
        } catch (Exception e) {
            Log.e("game", e.toString());
        }
    }

    public void resumeAll() {
        a.a().c();
    }

    public void release() {
        a.a().d();
        a.a().e();
        // Dropping the instance makes the next getInstance call run the constructor again and
        // rebuild soundIds.
        instance = null;
    }
}
