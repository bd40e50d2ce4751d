/*
 * Adds two lookups: fetching the full downloadable-plugin list, and resolving plugin info from a
 * URL the caller supplies.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean.PluginDLBean;

import java.util.List;

import rx.Observable;

public interface IPreloadPackageInfoService extends IPackageInfoService{

    Observable<List<PluginDLBean>> fetchVersionList();

    Observable<NDPluginInfo> getDownloadInformation(String plgName,String url);
}
