package com.nd.android.weibo.dao.config;

import com.nd.android.weibo.bean.config.MicroblogConfigInfos;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * The microblog service's configurations of the types asked for (a comma list), kept in the cache
 * for the expire time (seconds) set.
 */
public class MicroblogConfigBatchCacheDao extends CacheDao<MicroblogConfigInfos> {

    private String mType;
    private int mExpireTime;

    public void setType(String type) {
        mType = type;
    }

    public void setExpireTime(int expireTime) {
        mExpireTime = expireTime;
    }

    @Override
    protected String getResourceUri() {
        return "${MicroBlogUrl}configs";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(getResourceUri() + "/batch?type=${type}").withExpire(mExpireTime);
    }

    /** The configurations, from the cache unless expired or forceNet. */
    public MicroblogConfigInfos get(boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("type", mType);
        return get(param, forceNet);
    }
}
