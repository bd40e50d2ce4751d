/*
 * Single-method callback that receives a new enabled state as a boolean.
 */
package com.nd.sdp.uc.nduc.listener;

public interface OnEnableChangedListener {
    void onEnableChanged(boolean enable);
}
