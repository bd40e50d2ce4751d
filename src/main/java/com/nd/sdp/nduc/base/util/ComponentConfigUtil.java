package com.nd.sdp.nduc.base.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.LazyComponentBase;

/**
 * 读取组件配置（G_app_components 中该组件的 properties），组件不存在时返回默认值。
 */
public final class ComponentConfigUtil {

    private ComponentConfigUtil() {
    }

    public static boolean getComponentPropertyBool(String componentId, String key, boolean defaultValue) {
        LazyComponentBase component = AppFactory.instance().getLazyComponentBase(componentId);
        if (component == null || component.getComponentConfigBean() == null) {
            return defaultValue;
        }
        return component.getComponentConfigBean().getPropertyBool(key, defaultValue);
    }

    public static int getComponentPropertyInt(String componentId, String key, int defaultValue) {
        LazyComponentBase component = AppFactory.instance().getLazyComponentBase(componentId);
        if (component == null || component.getComponentConfigBean() == null) {
            return defaultValue;
        }
        return component.getComponentConfigBean().getPropertyInt(key, defaultValue);
    }
}
