package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * A received alarm that the user (or the server) finished.
 */
public interface IRecvFinishedAlarm extends IReceiveAlarm {
}
