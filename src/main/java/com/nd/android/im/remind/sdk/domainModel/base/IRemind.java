package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;

/**
 * A remind: what a user set up to remind himself or others, with its data as the server keeps it.
 */
public interface IRemind {

    String getRemindID();

    String getBizCode();

    RemindBean getData();

    /**
     * The state of the remind on the server (its data's status); null when the server sent none
     * that is known.
     */
    RemindStatus getStatus();
}
