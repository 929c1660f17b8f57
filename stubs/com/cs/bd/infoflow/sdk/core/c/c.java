package com.cs.bd.infoflow.sdk.core.c;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the info-flow SDK's statistics: its server can't be had, so the start failure is
 * only logged.
 */
public class c {

    public static final String TAG = "InfoFlowStatistic";

    public static void e(Context context, int failType, int failPage) {
        Log.i(TAG, "start fail: type=" + failType + " page=" + failPage);
    }
}
