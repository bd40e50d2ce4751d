package com.nd.sdp.im.editwidget.pickerbar;

import android.content.Intent;

/**
 * A picker that starts another page and takes its result back (it checks the request code itself).
 */
public interface IActivityRelate {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
