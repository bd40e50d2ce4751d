package com.nd.android.cmtirt.dao.counter;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.dao.base.CmtIrtBaseDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

/**
 * Object counters of the comment and interaction service ("counters").
 */
public class CmtIrtCounterDao extends CmtIrtBaseDao<CmtIrtObjectCounter> {

    public CmtIrtCounterDao(long orgId, long virtualOrgId) {
        super(orgId, virtualOrgId);
    }

    private static Map<String, Object> counterQuery(String bizType, String objectType, List<String> types) {
        Map<String, Object> q = query();
        q.put("biz_type", bizType);
        q.put("object_type", objectType);
        q.put("types", types == null ? null : TextUtils.join(",", types));
        return q;
    }

    public CmtIrtObjectCounter getObjectCounter(String bizType, String objectType, String objectId,
                                                List<String> types, String bizContextId) throws DaoException {
        return getJson("counters/" + objectId, counterQuery(bizType, objectType, types), CmtIrtObjectCounter.class,
                bizContextId);
    }

    public CmtIrtObjectCounterList getObjectCounterList(String bizType, String objectType, List<String> objectIds,
                                                        List<String> types, String bizContextId) throws DaoException {
        Map<String, Object> q = counterQuery(bizType, objectType, types);
        q.put("object_ids", TextUtils.join(",", objectIds));
        return getJson("counters", q, CmtIrtObjectCounterList.class, bizContextId);
    }
}
