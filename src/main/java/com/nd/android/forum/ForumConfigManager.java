package com.nd.android.forum;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * Holds the forum sdk's config: the requests' "${ForumUrl}" is filled from the forum service
 * address, and the current user comes from the host.
 */
public enum ForumConfigManager {
    INSTANCE;

    /** The placeholder of the forum service address in request URLs. */
    public static final String KEY_FORUM_URL = "ForumUrl";

    private IForumConfigInterface mConfig;

    public void setForumConfig(IForumConfigInterface config) {
        mConfig = config;
        ClientResource.bindGlobalArgument(KEY_FORUM_URL, config.getForumUrl());
    }

    /** The signed-in user; 0 before the host has handed its config. */
    public long getCurrentUid() {
        return mConfig == null ? 0 : mConfig.getCurrentUid();
    }
}
