/*
 * Plugin-level download operations keyed by NDPluginInfo (start with a listener, cancel, delete),
 * implemented by NDPluginDownloadService over IPluginDownloadCapacity.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginDownloaListener;

public interface IDownloadService {

    void delete(NDPluginInfo ndPluginInfo);

    void cancelDownloadTask(NDPluginInfo pluginInfo);

    void startDownload(NDPluginInfo pluginInfo, IPluginDownloaListener downloadCallback);

}
