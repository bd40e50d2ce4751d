/*
 * Holds the online H5 announcement settings: a host string that defaults to empty and a Component
 * reference that stays null until assigned.
 */
package com.nd.smartcan.appfactory.businessInterface.announce;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.utils.Component;

/**
 * 公告管理-h5类型 配置文件
 */
public class AnnounceOnlineH5 {
    /**
     * 主机地址
     */
    public String mHost = "";

    /**
     * webapp 组件配置
     */
    public Component mComponent;

    public AnnounceOnlineH5() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
