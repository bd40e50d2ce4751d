/*
 * Provides an eagerly created singleton that loads the organization-tree adapter implementation by
 * class name on first use and caches it. getUcOrgAdapter returns the cached instance, or else
 * loads the class with Class.forName and creates it through its public no-argument constructor.
 * Any loading failure is printed and returns null.
 */
package com.nd.android.im.orgtree_adapter;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组织架构管理
 */
@Keep
public class  OrgTreeAdapterManager {

    /**
     * The implementation is found by this fully qualified name at runtime, so renaming or moving
     * that class makes getUcOrgAdapter return null.
     */
    private static final String ORGTREE_ADAPTER_IMPL =
            "com.nd.android.im.orgtree_adapter.impl.OrgAdapterImpl";

    private static OrgTreeAdapterManager sInstances = new OrgTreeAdapterManager();
    private OrgTreeAdapterManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static OrgTreeAdapterManager getInstances() {
        return sInstances;
    }

    private IOrgTreeAdapter mUcOrgAdapter;

    private IOrgTreeAdapter getFunction(String specificName) {
        if (TextUtils.isEmpty(specificName)) {
            return null;
        }
        IOrgTreeAdapter ucStatus = null;
        try {
            Class clazz = Class.forName(specificName);
            if (clazz == null) {
                return null;
            }
            // The loaded class needs an accessible no-argument constructor and must implement
            // IOrgTreeAdapter; otherwise the exception is caught and null is returned.
            ucStatus = (IOrgTreeAdapter)clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ucStatus;
    }

    /**
     * 获取组织架构实现类
     * @return
     */
    public IOrgTreeAdapter getUcOrgAdapter() {
        // A null result is not cached, so every later call tries to load the class again.
        if (mUcOrgAdapter != null) {
            return mUcOrgAdapter;
        }
        mUcOrgAdapter = getFunction(ORGTREE_ADAPTER_IMPL);
        return mUcOrgAdapter;
    }
}
