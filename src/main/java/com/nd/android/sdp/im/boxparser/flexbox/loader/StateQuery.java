/*
 * Callback answering whether a named state counts as successful.
 */
package com.nd.android.sdp.im.boxparser.flexbox.loader;

public interface StateQuery {
    boolean isStateSuccess(String state);
}
