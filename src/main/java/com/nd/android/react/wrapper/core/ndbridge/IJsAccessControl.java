package com.nd.android.react.wrapper.core.ndbridge;

/**
 * A js module that decides which callers may use its methods.
 */
public interface IJsAccessControl {
    /**
     * @param genAccessKey who asks (the page's bundle key)
     * @param method       the module method asked for
     */
    boolean allowAccessMethod(String genAccessKey, String method);
}
