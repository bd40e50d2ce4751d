/*
 * Default ILogger that GalleryLogger falls back to when ServiceLoader finds no implementation;
 * each level writes the message to Android logcat at the matching priority under the fixed tag
 * "Gallery".
 */
package com.nd.sdp.android.gallery.logger;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

class LogcatLogger implements ILogger {

    LogcatLogger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override // com.nd.sdp.android.gallery.logger.ILogger
    public void debug(String message) {
        Log.d("Gallery", message);
    }

    @Override // com.nd.sdp.android.gallery.logger.ILogger
    public void info(String message) {
        Log.i("Gallery", message);
    }

    @Override // com.nd.sdp.android.gallery.logger.ILogger
    public void error(String message) {
        Log.e("Gallery", message);
    }
}
