package com.nd.android.im.remind.ui.broadcast;

/**
 * Told when the user leaves for the home screen (the system dialogs close).
 */
public interface IAlarmHomeEventListener {

    void onHomeEvent();
}
