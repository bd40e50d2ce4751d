package com.nd.sdp.uc.nduc.view.check;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordFragment;

/**
 * 登录检查中的修改弱密码页面：只有设置新密码一步，成功以 RESULT_OK 返回。
 */
public class NdUcModifyWeakPasswordActivity extends NdUcActionActivity {

    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON = 501;
    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG = 502;
    public static final int ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101 = 503;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        if (extras.getInt("login_name_type") == 4) {
            return ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ACCOUNT_101;
        }
        String accountType = extras.getString("account_type");
        if ("org".equals(accountType) || "org_and_person".equals(accountType)) {
            return ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_ORG;
        }
        return ACTION_ID_CHECK_MODIFY_WEAK_PASSWORD_WITH_PERSON;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
