package com.nd.sdp.uc.nduc.view.verificationcode;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

/**
 * 未登录阶段的图形验证码：以应用身份取图和校验，在 NdUcContainerActivity 里以
 * {@link ContainerFragment} 显示。
 */
public class IdentifyCodeFastViewModel extends IdentifyCodeViewModel {

    /**
     * 承载本 ViewModel 的 Fragment 类。
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * 启动参数：验证码页面的布局。
     */
    public static Bundle createStartBundle() {
        return BundleHelper.create()
                .withLayoutId(R.layout.nduc_fragment_identify_code)
                .build();
    }

    @Override
    protected String loadIdentifyCodeUri() throws NdUcSdkException {
        return NdUc.getISessionManager().getIdentifyCodeUriFast();
    }

    @Override
    protected void validIdentifyCode(String code) throws NdUcSdkException {
        NdUc.getISessionManager().validIdentifyCodeFast(code);
    }
}
