package com.nd.smartcan.appfactory.component;

/**
 * A web page observer that may take over the back key.
 */
public interface IWebviewBackObserver extends WebviewObserver {
    /**
     * @return true when the back key should do what the observer defines rather than going back
     * in the web view
     */
    boolean isUserDefaultBack(String url);
}
