package com.nd.sdp.uc.nduc.view.resetpassword.viewmodel;

import com.nd.sdp.uc.nduc.view.base.NdUcBaseParamsBean;

/**
 * 重置组织帐号密码页的参数：动作 id（找回方式）与进度。
 */
public class NdUcResetPasswordOrgParamsBean extends NdUcBaseParamsBean {

    private static final long serialVersionUID = 1L;

    private final int mProgress;
    private final int mMaxProgress;

    public NdUcResetPasswordOrgParamsBean(int actionId, int progress, int maxProgress) {
        super(actionId);
        mProgress = progress;
        mMaxProgress = maxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }
}
