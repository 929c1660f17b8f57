package com.callarel.core;

import android.app.Application;

import com.cs.bd.infoflow.sdk.core.a_2;

public class CallarelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The proxy screens build their targets only once the info-flow SDK is initialised.
        a_2.a().init();
    }
}
