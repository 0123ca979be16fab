/*
 * Reads and writes typed values in the app's default shared preferences. Every call goes through
 * getPrefs, which falls back to the application context in AppContextHolder when given null. Each
 * put opens its own editor and commits it at once.
 */
package com.zallemex.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zallemex.framework.AppContextHolder;

/**
 * 文件存储工具类
 * <p/>
 * 各种类型的偏好项记录，简单易用
 */
public class PrefsUtils {

    public static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            // Calls with a null context rely on AppContextHolder.context having been set
            // beforehand.
            context = AppContextHolder.context;
        }

        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // A missing key yields null here, unlike the overload that takes a default.
        return getPrefs(context).getString(key, null);
    }

    public static String getString(Context context, String key,
                                    String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * Reading a key that was stored under a different type throws ClassCastException from
     * SharedPreferences.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key,
                                      boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is dropped here.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void removeKeys(Context context, String... keys) {
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            // All removals share one editor, so they are written in a single commit. An empty key
            // list commits with no change, and any exception is only logged.
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        } catch (Exception e) {
            Logger.logError("removeKeyArray e[" + e + "]");
        }

    }

}
