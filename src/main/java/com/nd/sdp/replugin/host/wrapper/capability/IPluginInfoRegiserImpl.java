/*
 * Registers a list of plugin infos through a binder call. It fetches the global binder published
 * under a fixed name, wraps it as an IPluginInfoRegister proxy and forwards the list. It returns
 * false when the binder is missing or the remote call fails.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.os.IBinder;
import android.os.RemoteException;

import com.nd.sdp.android.plugin.capability.IPluginInfoRegister;
import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.qihoo360.replugin.RePlugin;

import java.util.List;

public class IPluginInfoRegiserImpl implements IPluginInfoRegister {
    public IPluginInfoRegiserImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean registerNDPluginInfo(List<NDPluginInfo> plugins) {
        // The name must match the one the binder was published under; otherwise null comes back
        // and registration fails.
        IBinder iBinder = RePlugin.getGlobalBinder("GLOBAL_BINDER_PLUGIN_INFO_REGISTER");
        if (iBinder == null) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", "registerNDPluginInfo cannot get global binder");
            return false;
        }

        com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister register =
                com.nd.sdp.replugin.host.wrapper.provider.IPluginInfoRegister.Stub.asInterface(iBinder);
        try {
            // Returns the remote side's answer. A RemoteException is logged and falls through to
            // false.
            return register.registerPluginInfo(plugins);
        } catch (RemoteException e) {
            LogX.logError("TAG_REPLUGIN_WRAPPER", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }
}
