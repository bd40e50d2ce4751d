package com.nd.android.im.common.im_appfactoryimpl;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.configProxy.IConfigProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The proxy layer's configuration on the app factory: component properties come from the
 * component's config bean, service addresses from the component's service bean.
 */
@Service(IConfigProxy.class)
@Keep
public class AppFactoryConfig implements IConfigProxy {

    @Override
    public String getProperty(String pComponentName, String pPropertyName, String pDefault) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getComponentConfigBean(pComponentName);
        return bean == null ? pDefault : bean.getProperty(pPropertyName, pDefault);
    }

    @Override
    public String getService(String pComponentName, String pServiceName, String pDefault) {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        IConfigBean bean = manager == null ? null : manager.getServiceBean(pComponentName);
        return bean == null ? pDefault : bean.getProperty(pServiceName, pDefault);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
