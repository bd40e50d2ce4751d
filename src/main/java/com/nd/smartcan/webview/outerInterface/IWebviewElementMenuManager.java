/*
 * Registers and unregisters data sources for web view element menus, with each call reporting
 * success as a boolean.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IWebviewElementMenuManager {
    boolean registerWebviewElementMenu(WebViewElementMenuDataSource dataSource);

    boolean unregisterWebviewElementMenu(WebViewElementMenuDataSource dataSource);
}
