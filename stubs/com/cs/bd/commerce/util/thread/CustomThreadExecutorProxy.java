package com.cs.bd.commerce.util.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the commerce SDK's thread helper: runs tasks on the main looper.
 */
public class CustomThreadExecutorProxy {

    private static final CustomThreadExecutorProxy sInstance = new CustomThreadExecutorProxy();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static CustomThreadExecutorProxy getInstance() {
        return sInstance;
    }

    public void runOnMainThread(Runnable task, long delayMs) {
        mMainHandler.postDelayed(task, delayMs);
    }
}
