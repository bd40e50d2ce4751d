package com.nd.smartcan.frame.js;

/**
 * The container (web view, react view ...) of the page that called a JS bridge method.
 */
public interface IContainerProxy {

    /**
     * The container's kind, e.g. "h5" or "react".
     */
    String getType();
}
