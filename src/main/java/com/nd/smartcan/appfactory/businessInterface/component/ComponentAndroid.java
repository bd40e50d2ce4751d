/*
 * Describes one component's Android setup: a set of protocol types, a native class path, a host
 * address and a Component; the set and Component start null, the strings empty.
 */
package com.nd.smartcan.appfactory.businessInterface.component;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.utils.Component;

import java.util.Set;

/**
 * 组件配置信息
 */
public class ComponentAndroid {
    /**
     * 协议类型
     */
    public Set<String> mType;

    /**
     * 原生 android Class 路径
     */
    public String mNativeAndroidClass = "";

    /**
     * app 服务器地址配置
     */
    public String mHost = "";

    /**
     * 组件属性
     */
    public Component mComponent;

    public ComponentAndroid() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
