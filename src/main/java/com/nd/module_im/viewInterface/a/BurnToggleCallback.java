package com.nd.module_im.viewInterface.a;

import rx.functions.Action0;

/**
 * Whether a chat is in burn-after-read mode, and the action that switches the mode.
 */
public interface BurnToggleCallback {

    boolean isBurnEnabled();

    Action0 createToggleAction();
}
