/*
 * Callback that receives a long-press message string and returns a string reply.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IElementLongPress {
    String onElementLongPress(String msg);
}
