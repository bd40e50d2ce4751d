package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 绑定机构帐号申请结果页的参数：动作 id 与申请加入的机构名称。
 */
public class NdUcApplicationResultParamsBean extends NdUcBaseParamsBean {

    private static final long serialVersionUID = 1L;

    private final String mOrgName;

    public NdUcApplicationResultParamsBean(int actionId, String orgName) {
        super(actionId);
        mOrgName = orgName;
    }

    public String getOrgName() {
        return mOrgName;
    }
}
