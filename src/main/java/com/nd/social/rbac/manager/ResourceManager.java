package com.nd.social.rbac.manager;

import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.service.impl.RbacRoleService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func0;

/**
 * Holds the rbac resource codes of the current user per component and the codes that component
 * pages register, and answers the rbac questions of the components.
 */
public class ResourceManager {

    private final Map<String, Set<String>> mPageResources = new HashMap<>();
    private final Map<String, Set<String>> mUserResources = new HashMap<>();

    /**
     * Registers, per component page, the resource codes that grant access to it.
     */
    public synchronized void registerCmpPageResources(Map<String, Set<String>> cmpPageResources) {
        if (cmpPageResources == null) {
            return;
        }
        for (Map.Entry<String, Set<String>> entry : cmpPageResources.entrySet()) {
            Set<String> codes = mPageResources.get(entry.getKey());
            if (codes == null) {
                codes = new HashSet<>();
                mPageResources.put(entry.getKey(), codes);
            }
            if (entry.getValue() != null) {
                codes.addAll(entry.getValue());
            }
        }
    }

    /**
     * Sets the resource codes that the current user holds in a component; null clears them.
     */
    public synchronized void setUserResources(String cmpName, Set<String> resources) {
        if (resources == null) {
            mUserResources.remove(cmpName);
        } else {
            mUserResources.put(cmpName, new HashSet<>(resources));
        }
    }

    /**
     * @return the resource codes the current user holds in a component, or null when the component
     * does not use rbac
     */
    public synchronized Set<String> getUserResources(String cmpName) {
        Set<String> held = mUserResources.get(cmpName);
        return held == null ? null : new HashSet<>(held);
    }

    /**
     * @return whether any component has rbac resources set
     */
    public synchronized boolean hasUserResources() {
        return !mUserResources.isEmpty();
    }

    /**
     * Answers the codes registered for the page that the current user holds in any component.
     */
    public void getResourcesWithCmpPageAsync(String cmpPageName, RabcGetResourceListener listener) {
        Set<String> result = new HashSet<>();
        synchronized (this) {
            Set<String> pageCodes = mPageResources.get(cmpPageName);
            if (pageCodes != null) {
                for (Set<String> held : mUserResources.values()) {
                    for (String code : pageCodes) {
                        if (held.contains(code)) {
                            result.add(code);
                        }
                    }
                }
            }
        }
        if (listener != null) {
            listener.onGetResourceSuccess(result);
        }
    }

    /**
     * Emits the rbac result of a component: enabled with the user's codes when the component has
     * resources set, otherwise not enabled.
     */
    public Observable<RbacResult> getResourcesWithCmpNameObservable(final String cmpName) {
        return Observable.defer(new Func0<Observable<RbacResult>>() {
            @Override
            public Observable<RbacResult> call() {
            Set<String> held;
            synchronized (ResourceManager.this) {
                held = mUserResources.get(cmpName);
            }
            RbacResult result = held == null
                    ? new RbacResult(RbacResult.RESULT_NOT_ENABLE, null)
                    : new RbacResult(RbacResult.RESULT_ENABLE, new HashSet<>(held));
            return Observable.just(result);
            }
        });
    }

    /**
     * Emits the current user's rbac roles, read from the rbac service.
     */
    public Observable<RbacRoleList> getMyRbacRoleList(final boolean withPermission, final boolean withResource,
                                                      final boolean withAction, final String serviceTenantId,
                                                      final long cmpId) {
        return Observable.defer(new Func0<Observable<RbacRoleList>>() {
            @Override
            public Observable<RbacRoleList> call() {
                try {
                    return Observable.just(new RbacRoleService().getMyRbacRoleList(withPermission, withResource,
                            withAction, serviceTenantId, cmpId));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }
}
