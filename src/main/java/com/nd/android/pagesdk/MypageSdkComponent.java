package com.nd.android.pagesdk;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 页面sdk组件 com.nd.social.mypagesdk: a library component without pages. At start it hands the
 * page sdk the page service address ("mypage_url" of the component's service configuration).
 */
public class MypageSdkComponent extends ComponentBase {

    /** The page service address property. */
    public static final String MYPAGE_URL = "mypage_url";

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        PageManager.getInstance().iniConfig(getContext(), bean == null ? null : bean.getProperty(MYPAGE_URL, null));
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
