package com.nd.sdp.uc.nduc.view.login.username.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 用户名登录页的参数：预填的帐号。
 */
public class NdUcUserNameLoginParamsBean extends NdUcBaseParamsBean {

    private static final long serialVersionUID = 1L;

    private final String mAccount;

    public NdUcUserNameLoginParamsBean(int actionId, String account) {
        super(actionId);
        mAccount = account;
    }

    public String getAccount() {
        return mAccount;
    }
}
