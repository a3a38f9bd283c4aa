/*
 * Static wrapper over one private SharedPreferences file named config. register must run before
 * any other method, because all of them read the static preferences field. Writes use apply, so
 * they update memory at once and reach disk in the background.
 */
package net.alvinor.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置的键值存储，FYTApplication 启动时 register
 */
public class ConfigUtil {
    private static SharedPreferences preferences;

    public static void register(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean containsKey(String key) {
        return preferences.contains(key);
    }

    /**
     * All keys are removed through a single editor and committed together.
     */
    public static void remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static String getString(String key) {
        // Null when the key is absent.
        return preferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
