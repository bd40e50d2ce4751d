/*
 * Enumerates the network states a log report can describe: Wi-Fi, mobile (2G to 4G), unknown, and
 * not connected.
 */
package com.nd.log.logreport.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 网络状态类型
 */
public enum NetworkType {
    TypeWifi,                       // wifi
    TypeMobile,                     // 移动（2G，3G，4G）
    TypeUnknown,                    // 未知
    TypeNotConnect;                 // 未连接

    NetworkType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
