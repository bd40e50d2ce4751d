package com.nd.android.storesdk.service;

import com.nd.android.storesdk.dao.ConfigCacheDao;

/**
 * 设置相关Dao
 *
 */
public interface IConfigService {

    /**
     * 有缓存的设置信息Dao
     * @param expiredTime 过期时间
     * @return 返回设置Dao
     */
    public ConfigCacheDao getConfigCacheDao(long expiredTime);
}
