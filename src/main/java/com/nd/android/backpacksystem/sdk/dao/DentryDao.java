package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.BPDentry;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;

/**
 * REST access to the backpack service's content folders under /c/dentries: posting a path gives
 * the folder's path and upload session.
 */
public class DentryDao extends LoggableRestDao<BPDentry> {

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/dentries";
    }
}
