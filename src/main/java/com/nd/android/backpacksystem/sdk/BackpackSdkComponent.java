package com.nd.android.backpacksystem.sdk;

import android.content.Context;

import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 背包sdk组件 com.nd.social.backpack-sdk: a library component without pages. At start it hands
 * the backpack sdk the backpack service address ("pack_url" of the component's service
 * configuration).
 */
public class BackpackSdkComponent extends ComponentBase {

    /** The backpack service address property. */
    public static final String PACK_URL = "pack_url";

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        BackpackSdkConfig.setEnvironment(bean == null ? null : bean.getProperty(PACK_URL, null));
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
