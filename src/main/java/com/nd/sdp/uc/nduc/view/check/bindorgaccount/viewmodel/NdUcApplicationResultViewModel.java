package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

/**
 * 绑定机构帐号：申请已提交的结果页。显示申请的机构名称，返回时以 RESULT_OK 结束。
 */
public class NdUcApplicationResultViewModel extends BaseViewModel {

    private final String mOrgName;

    public NdUcApplicationResultViewModel(NdUcApplicationResultParamsBean paramsBean) {
        mActionId = paramsBean == null ? 0 : paramsBean.getActionId();
        mOrgName = paramsBean == null ? "" : paramsBean.getOrgName();
        setTitle(R.string.nduc_bind_org_account);
    }

    public String getOrgName() {
        return mOrgName;
    }

    /**
     * 申请已提交，回到上一页。
     */
    public void back() {
        setResult(Activity.RESULT_OK, null);
    }
}
