package com.nd.sdp.android.module.mutual.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Reads the e-learning component's (com.nd.hy.elearning) configuration.
 */
public final class AppFactoryConfWrapper {

    public static final String COMPONENT_ID = "com.nd.hy.elearning";

    /** Product value of the X study platform (property ele_product_enum). */
    public static final String PRODUCT_X_STUDY = "x_study";

    /** The product the study page was opened for (ele_product_enum), "" for the default one. */
    public static String sCurrentProduct = "";

    private AppFactoryConfWrapper() {
    }

    public static String readComponentConfigValue(String key, String defaultValue) {
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT_ID);
        if (component == null || component.getComponentConfigBean() == null) {
            return defaultValue;
        }
        String value = component.getComponentConfigBean().getProperty(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public static boolean readComponentConfigBool(String key, boolean defaultValue) {
        ComponentBase component = AppFactory.instance().getComponent(COMPONENT_ID);
        if (component == null || component.getComponentConfigBean() == null) {
            return defaultValue;
        }
        return component.getComponentConfigBean().getPropertyBool(key, defaultValue);
    }
}
