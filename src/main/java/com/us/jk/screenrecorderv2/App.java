/*
 * Starts the app by handing PreferencesHelper the application Context before anything reads or
 * writes a setting.
 */
package com.us.jk.screenrecorderv2;

import android.app.Application;

import com.us.jk.screenrecorderv2.utils.PreferencesHelper;

/**
 * The app's Application; its start hands the Context on to PreferencesHelper.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesHelper.init(this);
    }
}
