/*
 * Stores the switch in a private SharedPreferences file, defaulting to false.
 */
package com.cs.bd.infoflow.sdk.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the info-flow SDK's settings: keeps the lock-screen reading switch in
 * SharedPreferences.
 */
public class g {

    private static final String PREFS_NAME = "infoflow_settings";
    private static final String KEY_LOCK_READ = "lock_read_enabled";

    private final SharedPreferences mPrefs;

    private g(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static g a(Context context) {
        return new g(context);
    }

    public boolean K() {
        return mPrefs.getBoolean(KEY_LOCK_READ, false);
    }

    public void g(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_LOCK_READ, enabled).apply();
    }
}
