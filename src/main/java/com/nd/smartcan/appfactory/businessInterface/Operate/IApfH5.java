package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.component.WebviewObserver;

/**
 * Web page services of the app factory.
 */
public interface IApfH5 {
    /**
     * Registers an observer of the web pages whose url starts with the given url.
     */
    void regiesterWebviewObserver(String url, WebviewObserver observer);
}
