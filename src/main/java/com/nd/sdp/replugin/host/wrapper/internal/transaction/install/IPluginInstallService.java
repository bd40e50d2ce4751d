/*
 * Contract for installing a plugin from a file path, emitting the installed plugin's NDPluginInfo
 * through an Observable.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.install;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import rx.Observable;

public interface IPluginInstallService {

    /**
     * 安装一个RePlugin的插件
     *
     * @param pluginInfo 待安装插件的信息对象
     * @return 返回安装后的插件对象
     */
    Observable<NDPluginInfo> install(NDPluginInfo pluginInfo, String fileSrc);
}
