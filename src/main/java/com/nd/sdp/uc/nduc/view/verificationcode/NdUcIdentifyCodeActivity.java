package com.nd.sdp.uc.nduc.view.verificationcode;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;

/**
 * 图形验证码页面（已登录会话）。以 RESULT_OK 返回时结果里 "identify_code" 为校验通过的验证码。
 */
public class NdUcIdentifyCodeActivity extends NdUcBaseMvvmActivity<IdentifyCodeViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_container);
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            if (getIntent().getExtras() != null) {
                bundle.putAll(getIntent().getExtras());
            }
            switchFragmentByAdding(ContainerFragment.newInstance(getFragmentViewModelClass(),
                    BundleHelper.createByBundle(bundle).withLayoutId(R.layout.nduc_fragment_identify_code).build()));
        }
    }

    /** 验证码页面的 ViewModel 由 Fragment 持有 */
    protected Class<? extends BaseViewModel> getFragmentViewModelClass() {
        return IdentifyCodeViewModel.class;
    }

    @Override
    protected Class<? extends BaseViewModel> getViewModelClass() {
        return null;
    }
}
