package com.zenrato.kantu;

import android.app.Application;

import com.king.android.tools.SysConfig;
import com.tencent.mmkv.MMKV;
import com.zenrato.kantu.data.Sp;

/**
 * Starts the static helpers that the screens use.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // These run before any screen, since Sp and SysConfig need their context before first use.
        MMKV.initialize(this);
        Sp.init(this);
        SysConfig.init(this);
    }
}
