/*
 * Callback contract extending ICommonCallback whose single method receives a boolean detection
 * result.
 */
package com.nd.sdp.im.imcore.callback;

/**
 * 检测被杀
 */
public interface OnDetectBeKilledListener extends ICommonCallback {
    void onDetectBeKilled(boolean isBeKilled);
}
