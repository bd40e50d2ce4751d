/*
 * Names the download library's DownloadListener as this wrapper's plugin download callback type.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download.callback;

import com.nd.sdp.ele.android.download.core.DownloadListener;

public interface IPluginDownloadCallback extends DownloadListener{
}
