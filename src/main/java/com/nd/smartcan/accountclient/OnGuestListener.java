package com.nd.smartcan.accountclient;

/**
 * Told when a guest (not logged in) does something that needs a login.
 */
public interface OnGuestListener {

    void onGuest();
}
