package com.cs.bd.infoflow.sdk.core.activity.video;

/**
 * Stand-in for one of the info-flow SDK's own pages; only its class name is read.
 */
public class a_2 {
}
