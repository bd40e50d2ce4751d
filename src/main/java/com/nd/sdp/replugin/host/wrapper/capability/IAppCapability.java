package com.nd.sdp.replugin.host.wrapper.capability;

/**
 * 提供App相关的能力
 *
 */

public interface IAppCapability {
    /**
     * 是否缺少下载权限
     *
     * @return true表示不可以, false表示可以
     */
    boolean lacksDownloadPermissions();

    /**
     * Wifi是否可用
     * @return true表示可用, false表示不可用
     */
    boolean isWifiConnected();

    /**
     * 网络是否可用 (包括Wifi和移动网络)
     */
    boolean isNetworkConnected();
}
