package com.nd.smartcan.webview.outerInterface;

/**
 * A page or activity told when the app factory's js bridge is in the page.
 */
public interface IAppFactoryInjectInterface {
    void onInjectSuccess();
}
