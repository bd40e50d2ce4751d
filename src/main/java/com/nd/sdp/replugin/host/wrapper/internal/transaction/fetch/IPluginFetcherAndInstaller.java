/*
 * Contract for downloading a plugin described by an NDPluginInfo and installing it, reported as an
 * Observable of the installed info, plus a way to stop the download.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.fetch;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;

import rx.Observable;

public interface IPluginFetcherAndInstaller {
    /**
     * 下载并安装插件
     */
    Observable<NDPluginInfo> fetchInstall(NDPluginInfo pluginInfo, IPluginDownloaListener listener);

    /**
     * 取消下载
     */
    void pauseDownloadTask(NDPluginInfo info);
}
