/*
 * Wraps the app's default SharedPreferences in a lazily made singleton that finds its Context
 * through AppManager, so callers need none of their own. Reads fall back to the given default
 * while no context is known. Writes collect in one shared editor that put* calls fill and commit()
 * writes out and then drops, so a batch of puts is saved by a single commit.
 */
package kr.lorvelor.pplib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kr.lorvelor.ppmain.common.AppManager;

/**
 * Default shared preferences reached without a context (taken from AppManager). put* values wait
 * in one editor until commit(). Without a context, getters give the defaults and writes return
 * false.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * The preferences lookup is retried on every call while prefs is still null, so an instance
     * first made before the app context was set starts working once AppManager has one.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        if (instance.prefs == null) {
            Context context = AppManager.getInstance().getAppContext();
            if (context != null) {
                instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs == null ? def : prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs == null ? def : prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }

    /**
     * Creates the editor lazily and reuses it until commit(), so every put* before a commit lands
     * in the same batch; returns null while prefs is unknown.
     */
    private SharedPreferences.Editor edit() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean putBoolean(String key, boolean value) {
        return edit() != null && editor.putBoolean(key, value) != null;
    }

    public boolean putInt(String key, int value) {
        return edit() != null && editor.putInt(key, value) != null;
    }

    public boolean putLong(String key, long value) {
        return edit() != null && editor.putLong(key, value) != null;
    }

    public boolean putString(String key, String value) {
        return edit() != null && editor.putString(key, value) != null;
    }

    /**
     * With nothing pending, this reports only whether preferences exist. Clearing the editor after
     * writing makes the next put* start a fresh batch.
     */
    public synchronized boolean commit() {
        if (editor == null) {
            return prefs != null;
        }
        boolean result = editor.commit();
        editor = null;
        return result;
    }
}
