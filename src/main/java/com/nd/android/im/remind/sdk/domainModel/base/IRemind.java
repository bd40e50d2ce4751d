package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

/**
 * A remind: what a user set up to remind himself or others, with its data as the server keeps it.
 */
public interface IRemind {

    String getRemindID();

    String getBizCode();

    RemindBean getData();
}
