/*
 * Passes an action id to the base class and keeps account, organization, region, user id and login
 * type values. These are all set once in the constructor and only read back through getters, since
 * the class has no setters.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

public class NdUcHistoryLoginParamsBean extends NdUcBaseParamsBean {

    private String mAccount;
    private String mAccountType;
    private String mOrgName;
    private long mOrgId;
    private String mOrgCode;
    private String mMobileRegionCode;
    private long mUId;
    private long mLoginTypeId;


    /**
     * Arguments are stored as given with no null or range checks. The mobileRegion argument
     * becomes the value returned by getMobileRegionCode.
     */
    public NdUcHistoryLoginParamsBean(int actionId, String account, String accountType, String orgName, long orgId, String orgCode, String mobileRegion,
                                      long uId, long loginTypeId) {
        // The action id goes to NdUcBaseParamsBean and is not stored in this class.
        super(actionId);
        mAccount = account;
        mAccountType = accountType;
        mOrgName = orgName;
        mOrgId = orgId;
        mOrgCode = orgCode;
        mMobileRegionCode = mobileRegion;
        mUId = uId;
        mLoginTypeId = loginTypeId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    public String getAccount() {
        return mAccount;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getMobileRegionCode() {

        return mMobileRegionCode;
    }

    public long getUId() {
        return mUId;
    }

    /**
     * This is a long, unlike the int login type held by RecentlyLoginInfo.
     */
    public long getLoginTypeId() {
        return mLoginTypeId;
    }

}
