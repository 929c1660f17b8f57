package com.cs.bd.infoflow.sdk.core.activity.news;

/**
 * Stand-in for one of the info-flow SDK's own pages; only its class name is read.
 */
public class b {
}
