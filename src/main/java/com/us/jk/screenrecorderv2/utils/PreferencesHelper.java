/*
 * Holds one process-wide SharedPreferences, set by init, through which boolean settings are
 * written.
 */
package com.us.jk.screenrecorderv2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences; App sets it going at start.
 */
@SuppressWarnings("deprecation")
public class PreferencesHelper {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Calling this before init finds mPreferences null and throws; apply updates memory at once
     * and writes to disk in the background.
     */
    public static void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
