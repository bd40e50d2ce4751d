package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;

/**
 * A remind over the server's remind data; the kind says whether it is kept with the user
 * center's server.
 */
public abstract class BaseRemind implements IRemind {

    private final RemindBean mData;

    public BaseRemind(RemindBean pData) {
        mData = pData;
    }

    /**
     * @return whether the remind is kept with the user center's server
     */
    public abstract boolean stickWithUCServer();

    @Override
    public String getRemindID() {
        return mData.getRemindID();
    }

    @Override
    public String getBizCode() {
        return mData.getBizCode();
    }

    @Override
    public RemindBean getData() {
        return mData;
    }

    @Override
    public RemindStatus getStatus() {
        return RemindStatus.getByValue(mData.getStatus());
    }
}
