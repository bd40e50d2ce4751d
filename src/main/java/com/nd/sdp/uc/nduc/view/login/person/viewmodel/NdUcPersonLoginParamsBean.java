package com.nd.sdp.uc.nduc.view.login.person.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 个人帐号登录页的参数：预填的帐号与手机区号。
 */
public class NdUcPersonLoginParamsBean extends NdUcBaseParamsBean {

    private static final long serialVersionUID = 1L;

    private final String mAccount;
    private final String mMobileRegion;

    public NdUcPersonLoginParamsBean(int actionId, String account, String mobileRegion) {
        super(actionId);
        mAccount = account;
        mMobileRegion = mobileRegion;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }
}
