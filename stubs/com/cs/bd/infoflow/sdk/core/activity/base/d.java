package com.cs.bd.infoflow.sdk.core.activity.base;

/**
 * Stand-in for the info-flow SDK's annotation on proxy screens.
 */
public @interface d {
    int a();
}
