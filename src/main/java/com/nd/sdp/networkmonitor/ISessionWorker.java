/*
 * Callback contract whose single method signals that a session has completed.
 */
package com.nd.sdp.networkmonitor;

public interface ISessionWorker {
    void onSessionComplete();
}
