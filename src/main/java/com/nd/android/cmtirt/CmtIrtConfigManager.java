package com.nd.android.cmtirt;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * The comment and interaction sdk's setting: the app's config (the current user, the service
 * address, which fills the requests' "${CmtIrtUrl}").
 */
public enum CmtIrtConfigManager {

    INSTANCE;

    /** The placeholder of the service address in request URLs. */
    public static final String KEY_CMT_IRT_URL = "CmtIrtUrl";

    private ICmtIrtConfigInterface mConfig;

    public void setCmtIrtConfig(ICmtIrtConfigInterface config) {
        mConfig = config;
        ClientResource.bindGlobalArgument(KEY_CMT_IRT_URL, config == null ? null : config.getCmtIrtUrl());
    }

    /** The current user's uid (0 before the config is set). */
    public long getCurrentUid() {
        return mConfig == null ? 0 : mConfig.getCurrentUid();
    }
}
