/*
 * Extends the alarm business with a whitelist, a blacklist and a list of remind requests, all
 * keyed by the business code. As in the parent, each list is created the first time it is asked
 * for and then reused from its field. The remind and alarm lists come unchanged from
 * AlarmBusiness.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.remindRequest.IRemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.remindRequest.RemindRequestList;
import com.nd.android.im.remind.sdk.domainModel.user.BlackUserList;
import com.nd.android.im.remind.sdk.domainModel.user.IUserList;
import com.nd.android.im.remind.sdk.domainModel.user.WhiteUserList;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class AuthenticAlarmBusiness extends AlarmBusiness implements IAuthenticAlarmBusiness {

    protected WhiteUserList mWhiteUserList = null;
    protected BlackUserList mBlackUserList = null;
    protected RemindRequestList mRemindRequestList = null;

    public AuthenticAlarmBusiness() {
        super();
    }

    public AuthenticAlarmBusiness(String pBizCode, String pBizName, int pBizResID) {
        super(pBizCode, pBizName, pBizResID);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Built from mBizCode as it stands on first call; the same instance is returned afterwards.
     */
    @Override
    public IUserList getWhiteUserList() {
        if (mWhiteUserList == null) {
            mWhiteUserList = new WhiteUserList(mBizCode);
        }

        return mWhiteUserList;
    }

    @Override
    public IUserList getBlackUserList() {
        if (mBlackUserList == null) {
            mBlackUserList = new BlackUserList(mBizCode);
        }
        return mBlackUserList;
    }

    /**
     * Lazily created and cached like the user lists, with no external service passed in.
     */
    @Override
    public IRemindRequestList getRemindRequestList() {
        if (mRemindRequestList == null) {
            mRemindRequestList = new RemindRequestList(mBizCode);
        }

        return mRemindRequestList;
    }
}
