/*
 * All reads and writes go to one private preferences file named "stepaward", fetched from the
 * Application on each call. StepAwardApplication.onCreate must have run first, since getApp() is
 * null before it.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.stepaward.StepAwardApplication;

/**
 * The app's SharedPreferences.
 */
public class PreferenceUtil {

    public static SharedPreferences get() {
        return StepAwardApplication.getApp().getSharedPreferences("stepaward", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    /**
     * apply writes to disk later, but the value is readable through get() at once.
     */
    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }
}
