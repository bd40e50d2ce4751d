package com.nd.social.rbacsdk;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * Settings of the rbac sdk from the rbac component's service configuration
 * (com.nd.sdp.component.rbaccmp).
 */
public enum RBACConfigManager {
    INSTANCE;

    public static final String RBAC_COMPONENT_ID = "com.nd.sdp.component.rbaccmp";
    public static final String PROPERTY_RBAC_ENV = "RBAC_ENV";

    /**
     * @return the "env" header value of rbac requests (RBAC_ENV), or "" when none is configured
     */
    public String getEnvFlag() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(RBAC_COMPONENT_ID);
        String flag = bean == null ? null : bean.getProperty(PROPERTY_RBAC_ENV, null);
        return flag == null ? "" : flag;
    }
}
