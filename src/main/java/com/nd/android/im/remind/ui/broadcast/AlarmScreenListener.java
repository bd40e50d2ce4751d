package com.nd.android.im.remind.ui.broadcast;

/**
 * Told when the screen turns on or off.
 */
public interface AlarmScreenListener {

    void onScreenOn();

    void onScreenOff();
}
