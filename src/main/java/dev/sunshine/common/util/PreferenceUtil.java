/*
 * Static wrapper over one private SharedPreferences file named after the package. init must run
 * before any other call, since every method reads sPrefs.
 */
package dev.sunshine.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储，使用前先调用init
 */
public class PreferenceUtil {
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * @return 保存的值，没有时返回""
     */
    public static String getString(String key) {
        // A missing key reads as "", so an absent value and a saved empty string look alike.
        // containKey tells them apart.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sPrefs.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPrefs.getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean containKey(String key) {
        return sPrefs.contains(key);
    }

    public static void remove(String key) {
        sPrefs.edit().remove(key).apply();
    }
}
