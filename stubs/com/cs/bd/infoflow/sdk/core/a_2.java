package com.cs.bd.infoflow.sdk.core;

/**
 * Stand-in for the info-flow SDK's entry singleton: only tracks whether the app has initialised it.
 */
public class a_2 {

    private static final a_2 sInstance = new a_2();

    private boolean mInitialised;

    public static a_2 a() {
        return sInstance;
    }

    /** Called by the app's Application on start. */
    public void init() {
        mInitialised = true;
    }

    public boolean f() {
        return mInitialised;
    }
}
