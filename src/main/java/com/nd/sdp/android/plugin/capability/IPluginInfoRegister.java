/*
 * Takes a batch of NDPluginInfo. NDRePlugin.registerNDPluginInfo forwards to it only when one is
 * set.
 */
package com.nd.sdp.android.plugin.capability;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import java.util.List;

public interface IPluginInfoRegister {

    boolean registerNDPluginInfo(List<NDPluginInfo> ndPluginInfoList);
}
