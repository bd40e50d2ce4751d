/*
 * Plain data holder for one widget: id, name and template strings that default to empty, plus a
 * Properties and a Component reference that stay null until assigned.
 */
package com.nd.smartcan.appfactory.businessInterface.Widget;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.utils.Component;
import com.nd.smartcan.appfactory.businessInterface.utils.Properties;

/**
 * 小部件
 */
public class Widget {
    public String mWidgetId = "";

    public String mWidgetName = "";

    public String mTemplate = "";

    /**
     * 页面标识
     */
    public Properties mProperty;

    /**
     * 协议类型
     */
    public Component mComponent;

    public Widget() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
