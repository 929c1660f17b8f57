package com.cs.bd.infoflow.sdk.core.d;

import android.util.Log;

/**
 * Stand-in for the info-flow SDK's log helper: writes through android.util.Log.
 */
public class g {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void a(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
