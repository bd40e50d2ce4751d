package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * An alarm the current user created (sent).
 */
public interface ICreateAlarm extends IAlarm {
}
