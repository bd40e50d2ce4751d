package com.nd.smartcan.frame.js;

import android.content.Intent;

/**
 * Receives the result of an activity started through {@link IActivityProxy#startActivityForResult}.
 */
public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
