package com.nd.sdp.uc.nduc.view.agreement;

import android.os.Bundle;

import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.NdUcActionActivity;
import com.nd.sdp.uc.nduc.view.fragment.UserAgreementFragment;

/**
 * 首次进入时的用户协议页，用户同意后进入配置的下一页。
 */
public class NdUcAgreementPageActivity extends NdUcActionActivity {

    @Override
    protected int getDefaultActionId(Bundle extras) {
        return 0;
    }

    @Override
    protected BaseMvvmFragment createFirstFragment(Bundle bundle) {
        return UserAgreementFragment.newInstance(bundle);
    }
}
