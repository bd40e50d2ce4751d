package com.nd.sdp.android.centralsdk;

import android.content.Context;

import com.nd.sdp.android.centralsdk.constant.CentralConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The configuration center component (com.nd.sdp.component.configure): at start it points the
 * configuration center client at the host of its service configuration. It has no pages.
 */
public class ConfigCentralComponent extends ComponentBase {

    static final String KEY_HOST = "configuration_center_host";

    @Override
    public void onInit() {
        IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean(getId());
        if (serviceBean != null) {
            CentralConstant.setServerUrl(serviceBean.getProperty(KEY_HOST, ""));
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
