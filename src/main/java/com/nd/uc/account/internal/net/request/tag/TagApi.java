/*
 * Public entry points for tag queries: each method builds a new DAO, runs one request, and turns a
 * DaoException into an NdUcSdkException. Before rethrowing, the DAO's message is logged as a
 * warning under the class's simple name. getTags reads through the cached GetTagsDao, while
 * getIncreaseStrategy posts through GetIncreaseStrategyDao.
 */
package com.nd.uc.account.internal.net.request.tag;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList;
import com.nd.uc.account.internal.bean.response.org.ResponseInstTagList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;

/**
 * 标签接口类
 */
public class TagApi {
    private static final String TAG = TagApi.class.getSimpleName();

    /**
     * 查询标签列表
     *
     * @param instId              机构ID
     * @param tagDimensionId      标签维度id
     * @param type                标签类型
     * @param visibleStatus       可见状态
     * @param queryStatus         查询状态
     * @param forceNet            强制走网络
     * @return  com.nd.uc.account.internal.bean.response.org.ResponseInstTagList
     *           标签列表
     * @throws  NdUcSdkException
     *           请求失败
     */
    public ResponseInstTagList getTags(long instId, long tagDimensionId, int type, int visibleStatus, int queryStatus, boolean forceNet) throws NdUcSdkException {
        try {
            // A fresh GetTagsDao on each call matters because that class appends query parameters
            // to its URL builder; reusing one instance would carry earlier filters into the next
            // URL.
            return new GetTagsDao().get(instId, tagDimensionId, type, visibleStatus, queryStatus, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            // The static type DaoException selects the overload that maps status and extra error
            // info directly, not the one taking Exception.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取增量更新策略
     *
     * @param nodeList            机构ID列表
     * @param updateTime          更新时间
     * @return  com.nd.uc.account.internal.bean.response.org.ResponseIncreaseStrategyList
     *           增量更新策略列表
     * @throws  NdUcSdkException
     *           请求失败
     */
    public ResponseIncreaseStrategyList getIncreaseStrategy(long instId, List<Long> nodeList, long updateTime) throws NdUcSdkException {
        try {
            // instId and updateTime go into the URL, while nodeList becomes the POST body.
            return new GetIncreaseStrategyDao().get(instId, nodeList, updateTime);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public TagApi() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
