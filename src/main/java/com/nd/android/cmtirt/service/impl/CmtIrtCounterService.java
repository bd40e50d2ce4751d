package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.dao.counter.CmtIrtCounterDao;
import com.nd.android.cmtirt.service.ICmtIrtCounterService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Object counters through {@link CmtIrtCounterDao}.
 */
public class CmtIrtCounterService implements ICmtIrtCounterService {

    @Override
    public CmtIrtObjectCounter getObjectCounter(String bizType, String objectType, String objectId,
                                                List<String> types, long orgId, long virtualOrgId,
                                                String bizContextId) throws DaoException {
        return new CmtIrtCounterDao(orgId, virtualOrgId).getObjectCounter(bizType, objectType, objectId, types,
                bizContextId);
    }

    @Override
    public CmtIrtObjectCounterList getObjectCounterList(String bizType, String objectType, List<String> objectIds,
                                                        List<String> types, long orgId, long virtualOrgId,
                                                        String bizContextId) throws DaoException {
        return new CmtIrtCounterDao(orgId, virtualOrgId).getObjectCounterList(bizType, objectType, objectIds, types,
                bizContextId);
    }
}
