/*
 * Contract for looking up a plugin's version info by name as an Rx Observable.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import rx.Observable;

public interface IPackageInfoService {

    Observable<NDPluginInfo> fetchVersion(String plgName);
}
