package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.dao.ConfigCacheDao;
import com.nd.android.storesdk.service.IConfigService;

/**
 * The settings service: the settings dao of an organization at the store address.
 */
public class ConfigServiceImpl implements IConfigService {

    @Override
    public ConfigCacheDao getConfigCacheDao(long orgId) {
        GoodsServiceImpl.bindStoreUrl();
        return new ConfigCacheDao(orgId);
    }
}
