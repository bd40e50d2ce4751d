package com.nd.sdp.im.imcore.callback;

/**
 * Marks the callbacks the IM core hands its events to.
 */
public interface ICommonCallback {
}
