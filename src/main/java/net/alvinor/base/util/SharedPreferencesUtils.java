/*
 * Stores and reads values in the private preferences file share_data, picking the typed
 * SharedPreferences accessor from the runtime class of the value. setParam chooses by the value
 * written and getParam by the default passed in. Reading a key with a type other than the one it
 * was written as returns the default instead of failing.
 */
package net.alvinor.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型存取 SharedPreferences（String、Integer、Boolean、Float、Long）
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is stored as its String.valueOf text, so null is
            // stored as "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk asynchronously, so this method returns before the write finishes.
        editor.apply();
    }

    /**
     * 返回值的类型与 defaultObject 相同
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            // A String default, a null default or any other type reads a string. A null default
            // returns null when the key is absent.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            // 以其他类型存过同名键
            return defaultObject;
        }
    }

    public static int getIntParam(Context context, String key, int defaultValue) {
        // The Integer default makes getParam use getInt or return the default itself, so the cast
        // always holds.
        return (Integer) getParam(context, key, defaultValue);
    }
}
