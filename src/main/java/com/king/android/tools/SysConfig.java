package com.king.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences; init(Context) must run first (the Application does it).
 */
public class SysConfig {
    private static SharedPreferences preferences;
    private static SysConfig instance;

    private boolean closePush;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("sys_config", Context.MODE_PRIVATE);
        // Dropping the instance makes the next getInstance read the saved values from these
        // preferences again.
        instance = null;
    }

    /**
     * Created on first use with the saved values.
     */
    public static SysConfig getInstance() {
        if (instance == null) {
            instance = new SysConfig();
            // An absent key reads as false, so push stays on until it is closed and saved.
            instance.closePush = preferences.getBoolean("close_push", false);
        }
        return instance;
    }

    public boolean isClosePush() {
        return closePush;
    }

    public void setClosePush(boolean closePush) {
        // The change stays in memory until save() writes it.
        this.closePush = closePush;
    }

    public void save() {
        // commit writes synchronously, so the value is stored before save returns.
        preferences.edit().putBoolean("close_push", closePush).commit();
    }
}
