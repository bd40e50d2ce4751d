package com.nd.sdp.replugin.host.wrapper.internal.repo;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;

import java.util.List;

/**
 * Read and write access to the known plugin infos, merged from the plugin provider and the local
 * database.
 */
public interface IPluginInfoService {

    /**
     * main process shall use worker thread to call this method
     */
    List<NDPluginInfo> getAllList();

    /**
     *  main process shall use worker thread to call this method
     */
    void registerPluginListInfo(final List<NDPluginInfo> pluginInfoList);

    /**
     * @return null if no plugin named name found
     */
    NDPluginInfo getNDPluinInfoByName(String name);
}
