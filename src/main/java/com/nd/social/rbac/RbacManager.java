package com.nd.social.rbac;

import com.nd.social.rbac.manager.ResourceManager;

/**
 * Entry of the rbac module: one manager per process holding the resource manager.
 */
public final class RbacManager {

    private static final RbacManager INSTANCE = new RbacManager();

    private final ResourceManager mResourceManager = new ResourceManager();

    private RbacManager() {
    }

    public static RbacManager instance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return mResourceManager;
    }
}
