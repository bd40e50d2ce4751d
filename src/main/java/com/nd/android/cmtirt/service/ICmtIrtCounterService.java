package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The counters of objects (praises, comments, shares ...) and the current user's state on them.
 */
public interface ICmtIrtCounterService {

    /** The counters of the types (e.g. "PRAISE", "COMMENT") of one object. */
    CmtIrtObjectCounter getObjectCounter(String bizType, String objectType, String objectId, List<String> types,
                                         long orgId, long virtualOrgId, String bizContextId) throws DaoException;

    /** The counters of the types of several objects. */
    CmtIrtObjectCounterList getObjectCounterList(String bizType, String objectType, List<String> objectIds,
                                                 List<String> types, long orgId, long virtualOrgId,
                                                 String bizContextId) throws DaoException;
}
