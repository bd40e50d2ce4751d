package com.nd.sdp.thirdlogin;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdPlatformAuthErrCode;

/**
 * Component com.nd.sdp.component.thirdloginqq: QQ as a third-party login platform of the
 * user center (its icon on the login pages); no pages of its own.
 */
public class ThirdLoginComponentQQ extends ComponentBase {

    @Override
    public void onInit() {
        super.onInit();
        ThirdLoginManager.getInstance().setFactory("qq", new ThirdPlatformAuth("qq", "com.tencent.mobileqq",
                R.string.thirdlogin_qq, R.drawable.thirdlogin_qq, ThirdPlatformAuthErrCode.CODE_QQ_APP_ERR));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
