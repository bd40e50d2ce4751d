package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class CompPage_TransferToAI extends CompPage_Base {
    private static final String PAGE_TransferToAI = "AIIntelligentLearningAssistant";
    private static final String KEY_APP_KEY = "appkey";

    public CompPage_TransferToAI() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_TransferToAI;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        // If the custom service component is not available, the user sees a toast and nothing else
        // happens.
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.imcustomservice")) {
            ToastUtils.display(context, getString(R.string.im_chat_custom_service_not_available));
            return;
        }
        Map<String, String> params = uri.getParam();
        // A missing parameter map or an empty app key only logs a warning. No page opens and the
        // user is not told.
        if (params == null) {
            Logger.w("imComponent", "params is null");
            return;
        }
        String appKey = params.get(KEY_APP_KEY);
        if (TextUtils.isEmpty(appKey)) {
            Logger.w("imComponent", PAGE_TransferToAI + " appKey is null");
            return;
        }

        String uriTransferToAI = "cmp://com.nd.sdp.component.imcustomservice/init?" + "app_key=" + appKey;
        AppFactory.instance().getIApfPage().goPage(context, uriTransferToAI);
    }
}
