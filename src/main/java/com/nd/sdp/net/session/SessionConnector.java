/*
 * Single-method contract for connecting a session to a host and port with a timeout.
 */
package com.nd.sdp.net.session;

import android.content.Context;

/**
 * SessionConnector
 */
public interface SessionConnector {
    public boolean connect(Context context, Session2 session, String host, int port, int timeout);
}
