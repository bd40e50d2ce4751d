/*
 * Holds the native announcement settings: an Android package string and a type string, both empty
 * by default, plus a Component left null until assigned.
 */
package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 公告管理-native类型 配置文件
 */
public class AnnounceNative {
    /**
     * androidapk名称
     */
    public String mAndroid = "";

    /**
     * 公告类型
     */
    public String mType = "";

    /**
     * webapp 组件配置
     */
    public Component mComponent;

    public AnnounceNative() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
