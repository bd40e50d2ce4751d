package com.nd.social.rbac.aspect;

import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.manager.RabcGetResourceListener;
import com.nd.social.rbac.manager.ResourceManager;

import java.util.Collections;
import java.util.Set;

/**
 * Answers the permission checks of the components: a component that does not use rbac allows
 * every operation; one that does allows the operations whose codes the user holds.
 */
public final class RbacCheckManager {

    private static final RbacCheckManager INSTANCE = new RbacCheckManager();

    private RbacCheckManager() {
    }

    public static RbacCheckManager instance() {
        return INSTANCE;
    }

    private static ResourceManager resources() {
        return RbacManager.instance().getResourceManager();
    }

    /**
     * @return whether the current user may run the operation (code) of the component
     */
    public boolean hasRbac(String cmpName, String code, long orgId, String bizType) {
        Set<String> held = resources().getUserResources(cmpName);
        return held == null || held.contains(code);
    }

    /**
     * Hands the listener the resource codes the user holds in the component (empty when it does
     * not use rbac).
     */
    public void updateRbac(String cmpName, long orgId, String bizType, RabcGetResourceListener listener) {
        Set<String> held = resources().getUserResources(cmpName);
        if (listener != null) {
            listener.onGetResourceSuccess(held == null ? Collections.<String>emptySet() : held);
        }
    }

    /**
     * @return whether any component uses rbac, so that checks are needed at all
     */
    public boolean isNeedRbacCheck() {
        return resources().hasUserResources();
    }
}
