package com.nd.sdp.uc.nduc.view.register;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 注册页面：发送验证码、输入验证码、设置密码三步。"action_id" 选手机或邮箱注册。
 */
public class NdUcRegisterActivity extends NdUcActionActivity {

    /** 手机号注册 */
    public static final int ACTION_ID_REGISTER_BY_MOBILE = 101;
    /** 邮箱注册 */
    public static final int ACTION_ID_REGISTER_BY_EMAIL = 102;

    /** 注册流程的步数 */
    public static final int MAX_PROGRESS = 3;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return ACTION_ID_REGISTER_BY_MOBILE;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        BundleHelper helper = BundleHelper.createByBundle(bundle);
        return SendVerificationCodeFragment.newInstance(helper.getActionId(), 1, MAX_PROGRESS);
    }
}
