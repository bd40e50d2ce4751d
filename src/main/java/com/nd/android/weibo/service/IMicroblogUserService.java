package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.user.MicroblogImageSession;
import com.nd.android.weibo.bean.user.MicroblogUserCounterInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A user's weibo counters and the picture upload session.
 */
public interface IMicroblogUserService {

    MicroblogUserCounterInfo getUserPageInfo(long uid, long orgId, long virtualOrgId) throws DaoException;

    MicroblogImageSession getImageSession(long orgId, long virtualOrgId) throws DaoException;
}
