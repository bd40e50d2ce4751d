package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.hot.HotMicroblogInfos;
import com.nd.android.weibo.bean.hot.HotWbTopInfos;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The hot list: its top banner and the hot microblogs.
 */
public interface IMicroblogHotService {

    HotWbTopInfos getTopInfo(long orgId, long virtualOrgId) throws DaoException;

    HotWbTopInfos getTopInfo(String scopeType, String scopeId, long orgId, long virtualOrgId, String bizType)
            throws DaoException;

    HotMicroblogInfos getHotMicroblogInfos(int type, long startTime, int page, int limit, String scopeType,
                                           String scopeId, long orgId, long virtualOrgId, String bizContextId)
            throws DaoException;
}
