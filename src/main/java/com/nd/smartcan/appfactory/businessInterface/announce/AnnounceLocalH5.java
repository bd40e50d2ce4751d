/*
 * Holds the settings of a local web-app announcement: a host and a version string, both empty by
 * default, and a Component that stays null until set.
 */
package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 公告管理-webapp类型 配置文件
 */
public class AnnounceLocalH5 {
    /**
     * 主机地址
     */
    public String mHost = "";

    /**
     * h5, 版本号, 与 config.version 匹配
     */
    public String mVersion = "";

    /**
     * webapp 组件配置
     */
    public Component mComponent;

    public AnnounceLocalH5() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
