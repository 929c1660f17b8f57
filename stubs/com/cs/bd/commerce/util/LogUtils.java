package com.cs.bd.commerce.util;

import android.util.Log;

/**
 * Stand-in for the commerce SDK's log helper: writes through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
