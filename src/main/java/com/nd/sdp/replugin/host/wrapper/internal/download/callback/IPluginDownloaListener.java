package com.nd.sdp.replugin.host.wrapper.internal.download.callback;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.ele.android.download.core.ErrorType;

/**
 * down and install listener ,plug getdownload progress and install progress
 *
 */

public interface IPluginDownloaListener {
    void onStart(NDPluginInfo pluginInfo);

    void onReStart(NDPluginInfo pluginInfo);

    void onProgress(int progress);

    /**
     * Receives the local path of the finished file.
     */
    void onComplete(String pluginPath);

    void onPause();

    void onError(ErrorType e);
}
