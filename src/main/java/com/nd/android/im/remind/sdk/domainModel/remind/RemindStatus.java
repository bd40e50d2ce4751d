package com.nd.android.im.remind.sdk.domainModel.remind;

/**
 * TODO
 */
public enum RemindStatus {
}
