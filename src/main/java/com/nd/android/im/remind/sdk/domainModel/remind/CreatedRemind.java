package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;

/**
 * A remind the current user created, over the server's remind data.
 */
public class CreatedRemind implements ICreatedRemind {

    private final RemindBean mData;
    protected final IRemindHttpService mHttpService;
    protected final IRemindDbService mDbService;

    public CreatedRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        mData = pData;
        mHttpService = pHttpService;
        mDbService = pDbService;
    }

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
        return RemindStatus.getByValue(getData().getStatus());
    }
}
