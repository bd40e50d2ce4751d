package com.nd.sdp.uc.nduc.view.login.sms.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 短信验证码登录页的参数：预填的手机号与区号。
 */
public class NdUcSmsLoginParamsBean extends NdUcBaseParamsBean {

    private static final long serialVersionUID = 1L;

    private final String mMobile;
    private final String mMobileRegion;

    public NdUcSmsLoginParamsBean(int actionId, String mobile, String mobileRegion) {
        super(actionId);
        mMobile = mobile;
        mMobileRegion = mobileRegion;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }
}
