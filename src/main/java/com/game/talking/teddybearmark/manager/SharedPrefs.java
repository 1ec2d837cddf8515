/*
 * Wraps the app's default SharedPreferences behind one shared instance and reads or writes a value
 * by its runtime type. init must run with a Context before put or get, since both use the
 * preferences field, which starts null.
 */
package com.game.talking.teddybearmark.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {
    private static SharedPrefs instance;
    private SharedPreferences preferences = null;

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only Boolean, Integer, Float, Long and String are stored; any other type, or null, writes
     * nothing, although commit still runs and writes synchronously.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * The type of defValue picks the getter, so callers pass a default of the stored type and cast
     * the result, e.g. get("pingtu1", false) yields a Boolean. A default of any other type, or
     * null, is returned unchanged without reading, and a key saved as a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public Object get(String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        }
        if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        }
        if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        }
        if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
        }
        return defValue;
    }
}
