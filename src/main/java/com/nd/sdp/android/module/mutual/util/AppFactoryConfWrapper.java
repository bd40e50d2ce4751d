package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;

/** The e-learning tab component's properties, and the product it is configured as. */
public class AppFactoryConfWrapper {

    public static final String COMPONENT_ID = "com.nd.hy.elearning";

    /** The "ele_product_enum" value of the X study product. */
    public static final String PRODUCT_X_STUDY = "x_study";

    /** The configured product ("ele_product_enum"), read when the force-study page is built. */
    public static String sCurrentProduct = "";

    public static boolean readComponentConfigBool(String key, boolean defaultValue) {
        IConfigBean bean = configBean();
        return bean == null ? defaultValue : bean.getPropertyBool(key, defaultValue);
    }

    public static String readComponentConfigValue(String key, String defaultValue) {
        IConfigBean bean = configBean();
        String value = bean == null ? null : bean.getProperty(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    private static IConfigBean configBean() {
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT_ID);
        return component == null ? null : component.getComponentConfigBean();
    }
}
