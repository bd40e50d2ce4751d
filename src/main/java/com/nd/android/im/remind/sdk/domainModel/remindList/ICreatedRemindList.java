package com.nd.android.im.remind.sdk.domainModel.remindList;

/**
 * TODO
 */
public interface ICreatedRemindList {
}
