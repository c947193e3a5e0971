package com.example.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persisted flags of the API module, such as the first-run consent "isFirst".
 */
public class ConfigUtils {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key never written reads as false, so "isFirst" stays false until put stores true.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        // commit writes synchronously, so the value is on disk before put returns.
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
