package com.nd.android.im.remind.sdk.domainModel.remindRequest;

/**
 * TODO
 */
public interface IRemindRequest {
}
