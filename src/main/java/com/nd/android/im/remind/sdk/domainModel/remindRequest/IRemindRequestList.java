package com.nd.android.im.remind.sdk.domainModel.remindRequest;

/**
 * The requests to send reminds that wait for the current user's answer.
 */
public interface IRemindRequestList {
}
