/*
 * Alarm business variant that builds its remind lists straight from the shared
 * RemindServiceFactory instead of through the parent's overridable service getters. Its own fields
 * and getter overrides replace the parent's caching, so the parent's remind-list fields are not
 * filled through this class.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.domainModel.remindList.ICreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyCreatedRemindList;
import com.nd.android.im.remind.sdk.domainModel.remindList.MyRecvRemindList;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class RemindBusiness extends AlarmBusiness implements IRemindBussiness {

    /**
     * These fields shadow the same-named fields in AlarmBusiness; code in this class reads and
     * writes these, not the parent's.
     */
    protected ICreatedRemindList mCreatedRemindList = null;
    protected IRecvRemindList mRecvRemindList = null;

    public RemindBusiness(String pBizCode, String pBizName, int pBizResID) {
        super(pBizCode, pBizName, pBizResID);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Overriding getRemindHttpService or getRemindDbService in a subclass has no effect here,
     * because the factory is called directly when the list is first built.
     */
    @Override
    public ICreatedRemindList getCreatedRemindList() {
        if (mCreatedRemindList == null) {
            mCreatedRemindList = new MyCreatedRemindList(mBizCode,
                    RemindServiceFactory.getInstance().getRemindHttpService(),
                    RemindServiceFactory.getInstance().getRemindDbService());
        }

        return mCreatedRemindList;
    }

    @Override
    public IRecvRemindList getReceivedRemindList() {
        if (mRecvRemindList == null) {
            mRecvRemindList = new MyRecvRemindList(mBizCode,
                    RemindServiceFactory.getInstance().getRemindHttpService(),
                    RemindServiceFactory.getInstance().getRemindDbService());
        }
        return mRecvRemindList;
    }
}
