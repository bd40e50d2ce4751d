package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.domainModel.base.IRemind;

/**
 * A remind the current user created.
 */
public interface ICreatedRemind extends IRemind {
}
