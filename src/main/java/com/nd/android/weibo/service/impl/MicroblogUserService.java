package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.user.MicroblogImageSession;
import com.nd.android.weibo.bean.user.MicroblogUserCounterInfo;
import com.nd.android.weibo.dao.user.MicroblogUserDao;
import com.nd.android.weibo.service.IMicroblogUserService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * A user's weibo data through {@link MicroblogUserDao}.
 */
public class MicroblogUserService implements IMicroblogUserService {

    @Override
    public MicroblogUserCounterInfo getUserPageInfo(long uid, long orgId, long virtualOrgId) throws DaoException {
        return new MicroblogUserDao().getUserPageInfo(uid, orgId, virtualOrgId);
    }

    /** The circles (scopes) the address lists (the component's circle list service). */
    public com.nd.android.weibo.bean.user.MicroblogScopeList getMicroblogScopeList(String url) throws DaoException {
        return new MicroblogUserDao().getScopeList(url);
    }

    @Override
    public MicroblogImageSession getImageSession(long orgId, long virtualOrgId) throws DaoException {
        return new MicroblogUserDao().getImageSession(orgId, virtualOrgId);
    }
}
