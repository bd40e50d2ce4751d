package com.nd.android.store.callback;

/**
 * Told once the user is signed in (and the checks before buying are passed).
 */
public interface LoginCallback2 {

    void onChecked();
}
