package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.android.weibo.dao.relation.MicroblogFriendshipDao;
import com.nd.android.weibo.service.IMicroblogFriendshipService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Follow relations through {@link MicroblogFriendshipDao}.
 */
public class MicroblogFriendshipService implements IMicroblogFriendshipService {

    @Override
    public MicroblogIdol followUser(long uid, long orgId, long virtualOrgId) throws DaoException {
        return new MicroblogFriendshipDao().followUser(uid, orgId, virtualOrgId);
    }

    @Override
    public MicroblogIdol unFollowUser(long uid, long orgId, long virtualOrgId) throws DaoException {
        return new MicroblogFriendshipDao().unFollowUser(uid, orgId, virtualOrgId);
    }

    @Override
    public MicroblogFriendshipUserList getFansList(long uid, long cursor, int limit, boolean count, long orgId,
                                                   long virtualOrgId) throws DaoException {
        return new MicroblogFriendshipDao().getUserList(uid, "fans", cursor, limit, count, orgId, virtualOrgId);
    }

    @Override
    public MicroblogFriendshipUserList getFollowingList(long uid, long cursor, int limit, boolean count, long orgId,
                                                        long virtualOrgId) throws DaoException {
        return new MicroblogFriendshipDao().getUserList(uid, "idols", cursor, limit, count, orgId, virtualOrgId);
    }
}
