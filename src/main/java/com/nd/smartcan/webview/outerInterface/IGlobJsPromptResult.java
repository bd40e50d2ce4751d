package com.nd.smartcan.webview.outerInterface;

/**
 * Answer to a page's javascript prompt().
 */
public interface IGlobJsPromptResult {
    void confirm();

    void confirm(String value);
}
