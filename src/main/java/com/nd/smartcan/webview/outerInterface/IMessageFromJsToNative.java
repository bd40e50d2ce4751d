package com.nd.smartcan.webview.outerInterface;

/**
 * A page or activity that takes plain messages sent by the page's script.
 */
public interface IMessageFromJsToNative {
    void sendMessageToNative(String eventName, String body);
}
