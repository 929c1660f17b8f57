package com.callarel.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's lock reading settings, kept in SharedPreferences.
 */
public class LockReadSettings {

    private static final String PREFS_NAME = "lock_read_settings";
    private static final String KEY_CHARGE_LOCK = "charge_lock_enabled";

    private final SharedPreferences mPrefs;

    private LockReadSettings(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Android caches the preferences, so a light wrapper is made for each caller. */
    public static LockReadSettings getInstance(Context context) {
        return new LockReadSettings(context);
    }

    public boolean isChargeLockEnabled() {
        return mPrefs.getBoolean(KEY_CHARGE_LOCK, false);
    }

    public void setChargeLockEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_CHARGE_LOCK, enabled).apply();
    }
}
