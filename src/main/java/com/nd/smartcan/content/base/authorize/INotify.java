package com.nd.smartcan.content.base.authorize;

/**
 * Tells the app's server that an upload finished; true when the server accepted it.
 */
public interface INotify {

    boolean toNotify() throws Exception;
}
