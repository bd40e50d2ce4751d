package com.nd.sdp.replugin.host.wrapper.internal.repo;

import android.os.RemoteException;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister;

import java.util.List;

/**
 * global binder that forwards plugin info registration to the plugin info service,
 * all the database action shall run in worker thread
 */

public class PluginInfoRegister extends IPluginInfoRegister.Stub {
    private IPluginInfoService mPluginInfoService;

    public PluginInfoRegister(IPluginInfoService service) {
        mPluginInfoService = service;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * all the database action shall run in worker thread
     */
    @Override
    public boolean registerPluginInfo(List<NDPluginInfo> list) throws RemoteException {
        // Binder calls arrive on a binder thread. The write itself is queued to io, so true means
        // only that it was accepted.
        mPluginInfoService.registerPluginListInfo(list);
        return true;
    }
}
