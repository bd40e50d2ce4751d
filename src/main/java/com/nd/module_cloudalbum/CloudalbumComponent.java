package com.nd.module_cloudalbum;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 云相册组件 com.nd.social.cloudalbum. At start it hands the album sdk the album service address
 * ("CLOUDALBUM_ENVKEY" of the component's service configuration) and the content service name its
 * photos are stored under ("KEY_CS_SERVER_NAME").
 */
public class CloudalbumComponent extends ComponentBase {

    public static final String CLOUDALBUM_ENVKEY = "CLOUDALBUM_ENVKEY";
    public static final String KEY_CS_SERVER_NAME = "KEY_CS_SERVER_NAME";

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        CloudalbumConfig.INSTANCE.init(bean == null ? null : bean.getProperty(CLOUDALBUM_ENVKEY, null),
                bean == null ? null : bean.getProperty(KEY_CS_SERVER_NAME, null));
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
