package com.nd.sdp.android.ele.timer.core;

/**
 * Asks the server for its current time (milliseconds); called off the main thread.
 */
public interface GetTimeable {

    long queryTime();
}
