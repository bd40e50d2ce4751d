/*
 * Injected implementation of the app capability checks. It answers download-permission and network
 * questions by passing the injected Context to PermissionsUtils and NetTool.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.utils.NetTool;
import com.nd.sdp.replugin.host.wrapper.utils.PermissionsUtils;

import javax.inject.Inject;

public class AppCapability implements IAppCapability {
    /**
     * Filled by the members injector after construction, so the methods below must not run before
     * injection.
     */
    @Inject
    Context mContext;

    @Inject
     AppCapability() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean lacksDownloadPermissions() {
        return PermissionsUtils.lacksDownloadPermissions(mContext);
    }

    @Override
    public boolean isWifiConnected() {
        return NetTool.isWifiConnected(mContext);
    }

    @Override
    public boolean isNetworkConnected() {
        return NetTool.isConnected(mContext);
    }
}
