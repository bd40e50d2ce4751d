package com.nd.paysdk;

/**
 * The end of the pay sdk's start.
 */
public interface CallBack {

    void callback(boolean success);
}
