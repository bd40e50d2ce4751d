package com.nd.sdp.replugin.host.wrapper.capability;

/**
 * 获取移动网络下载相关的配置
 *
 */

public interface ICellularDownloadPref {
    /**
     * 移动网络下载是否被允许
     * @return true 表示允许，false 表示不允许
     */
    boolean isCellularDownloadable();
}
