package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.hot.HotMicroblogInfos;
import com.nd.android.weibo.bean.hot.HotWbTopInfos;
import com.nd.android.weibo.dao.hot.MicroblogHotDao;
import com.nd.android.weibo.service.IMicroblogHotService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The hot list through {@link MicroblogHotDao}.
 */
public class MicroblogHotService implements IMicroblogHotService {

    @Override
    public HotWbTopInfos getTopInfo(long orgId, long virtualOrgId) throws DaoException {
        return new MicroblogHotDao().getTopInfo(null, null, orgId, virtualOrgId, null);
    }

    @Override
    public HotWbTopInfos getTopInfo(String scopeType, String scopeId, long orgId, long virtualOrgId, String bizType)
            throws DaoException {
        return new MicroblogHotDao().getTopInfo(scopeType, scopeId, orgId, virtualOrgId, bizType);
    }

    @Override
    public HotMicroblogInfos getHotMicroblogInfos(int type, long startTime, int page, int limit, String scopeType,
                                                  String scopeId, long orgId, long virtualOrgId, String bizContextId)
            throws DaoException {
        return new MicroblogHotDao().getHotMicroblogInfos(type, startTime, page, limit, scopeType, scopeId, orgId,
                virtualOrgId, bizContextId);
    }
}
