/*
 * Answers an HTTP authentication request, either by cancelling it or by proceeding with a username
 * and password.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IHttpAuthHandler {
    void cancel();

    void proceed(String username, String password);

    boolean useHttpAuthUsernamePassword();
}
