package com.nd.sdp.uc.nduc.view.check;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 绑定手机（或组织帐号实名认证）：发送验证码、输入验证码两步，成功以 RESULT_OK 返回。
 */
public class NdUcBindMobileActivity extends NdUcActionActivity {

    public static final int ACTION_ID_BIND_MOBILE = 401;
    public static final int ACTION_ID_AUTH_REAL_NAME_WITH_ORG = 402;

    /** 绑定流程的步数 */
    public static final int MAX_PROGRESS = 2;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return ACTION_ID_BIND_MOBILE;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        return SendVerificationCodeFragment.newInstance(BundleHelper.createByBundle(bundle).getActionId(), 1, MAX_PROGRESS);
    }
}
