package com.nd.smartcan.accountclient;

/**
 * Told when the user center rejects the current token (the user must log in again).
 */
public interface OnInvalidTokenListener {

    void onInvalidToken();
}
