package com.nd.sdp.uc.nduc.view.check;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 绑定个人帐号：组织帐号登录或第三方登录后，用手机/邮箱验证码绑定或注册个人帐号。
 * 启动参数里的 "third_info" 带第三方登录信息。
 */
public class NdUcBindPersonAccountActivity extends NdUcActionActivity {

    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG = 201;
    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE = 202;
    public static final int ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_EMAIL = 203;

    /** 发送验证码、输入验证码、设置密码 */
    public static final int MAX_PROGRESS = 3;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return "third_login".equals(extras.getString("account_type"))
                ? ACTION_ID_BIND_PERSON_ACCOUNT_WITH_THIRD_BY_MOBILE : ACTION_ID_BIND_PERSON_ACCOUNT_WITH_ORG;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        BundleHelper helper = BundleHelper.createByBundle(bundle);
        if (helper.getThirdInfo() != null) {
            return SendVerificationCodeFragment.newInstance(helper.getActionId(), helper.getThirdInfo(), 1, MAX_PROGRESS);
        }
        return SendVerificationCodeFragment.newInstance(helper.getActionId(), 1, MAX_PROGRESS);
    }
}
