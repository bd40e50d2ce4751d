package com.nd.sdp.uc.nduc.view.check;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;

/**
 * 登录检查中的修改初始密码页面（组织工号或 101 帐号）：设置新密码，成功以 RESULT_OK 返回。
 * 启动参数带 "org_name" 与 "account"。
 */
public class NdUcModifyOriginPasswordActivity extends NdUcActionActivity {

    public static final int ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE = 601;
    public static final int ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101 = 602;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return extras.getInt("login_name_type") == 4
                ? ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ACCOUNT_101 : ACTION_ID_MODIFY_ORIGIN_PASSWORD_BY_ORG_USER_CODE;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
