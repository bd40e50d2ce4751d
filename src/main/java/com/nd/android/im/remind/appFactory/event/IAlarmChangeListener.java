package com.nd.android.im.remind.appFactory.event;

/**
 * Told by {@link AlarmDispatchFactory} when an alarm changed on the server.
 */
public interface IAlarmChangeListener {

    void onAlarmChanged(String pAlarmID, DispatchAlarmChanged pChanged);
}
