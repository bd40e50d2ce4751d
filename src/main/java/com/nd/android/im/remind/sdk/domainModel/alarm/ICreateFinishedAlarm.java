package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * An alarm the current user created that is finished.
 */
public interface ICreateFinishedAlarm extends ICreateAlarm {
}
