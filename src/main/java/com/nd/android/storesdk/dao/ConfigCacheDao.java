package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The store's settings for an organization, kept once read until asked afresh.
 */
public class ConfigCacheDao extends RestDao<ConfigInfo> {

    private static final java.util.Map<Long, ConfigInfo> CACHE = new java.util.HashMap<>();

    private final long mOrgId;

    public ConfigCacheDao(long orgId) {
        mOrgId = orgId;
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}configs";
    }

    /**
     * @param forceNet read from the server even when the settings are kept
     */
    public ConfigInfo get(boolean forceNet) throws DaoException {
        synchronized (CACHE) {
            ConfigInfo kept = CACHE.get(mOrgId);
            if (kept != null && !forceNet) {
                return kept;
            }
        }
        ConfigInfo info = get(getResourceUri() + "?org_id=" + mOrgId, null, ConfigInfo.class);
        synchronized (CACHE) {
            CACHE.put(mOrgId, info);
        }
        return info;
    }
}
