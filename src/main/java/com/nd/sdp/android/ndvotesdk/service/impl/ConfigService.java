/*
 * Caches publish-limit configs per current user id, loading one from PublishLimitDao on a cache
 * miss and dropping every entry on clearLimitConfig.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.sdp.android.ndvotesdk.dao.PublishLimitDao;
import com.nd.sdp.android.ndvotesdk.service.IConfigService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class ConfigService implements IConfigService {

    private Map<Long, PublishLimitConfig> mLimitConfigMap = new HashMap<>();

    public ConfigService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public PublishLimitConfig get(String bizToken) throws DaoException {
        // The cache key is the signed-in user's id, not bizToken, so a later call with another
        // token for the same user gets the config already cached.
        long uid = UCManager.getInstance().getCurrentUserId();
        PublishLimitConfig config = mLimitConfigMap.get(uid);
        // A null DAO result is stored too, but it still reads as a miss, so the next call fetches
        // again.
        if (config == null) {
            PublishLimitDao dao = new PublishLimitDao();
            config = dao.get(bizToken);
            mLimitConfigMap.put(uid, config);
        }
        return config;
    }

    @Override
    public void clearLimitConfig() {
        mLimitConfigMap.clear();
    }

}
