package com.nd.sdp.uc.nduc.view.resetpassword;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.sdp.uc.nduc.view.resetpassword.viewmodel.NdUcResetPasswordSelectViewModel;
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeFragment;

/**
 * 重置密码页面。没有 "action_id" 时先让用户选择重置个人密码或组织密码。
 */
public class NdUcResetPasswordActivity extends NdUcActionActivity {

    public static final int ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_MOBILE = 301;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_PERSON_BY_EMAIL = 302;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE = 303;
    public static final int ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL = 304;

    /** 个人密码：发送验证码、输入验证码、设置密码 */
    public static final int MAX_PROGRESS_PERSON = 3;
    /** 组织密码：另加一步填写组织信息 */
    public static final int MAX_PROGRESS_ORG = 4;

    /** 选择页，不对应某个流程 */
    private static final int ACTION_ID_SELECT = 0;

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return ACTION_ID_SELECT;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        BundleHelper helper = BundleHelper.createByBundle(bundle);
        int actionId = helper.getActionId();
        if (actionId == ACTION_ID_SELECT) {
            return ContainerFragment.newInstance(NdUcResetPasswordSelectViewModel.class,
                    BundleHelper.createByBundle(bundle).withLayoutId(R.layout.nduc_fragment_reset_password_select).build());
        }
        int maxProgress = actionId == ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_MOBILE
                || actionId == ACTION_ID_RESET_PASSWORD_WITH_ORG_BY_EMAIL ? MAX_PROGRESS_ORG : MAX_PROGRESS_PERSON;
        return SendVerificationCodeFragment.newInstance(actionId, 1, maxProgress);
    }
}
