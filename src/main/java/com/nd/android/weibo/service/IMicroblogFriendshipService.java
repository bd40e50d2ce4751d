package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weibo.bean.relation.MicroblogIdol;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Follow and unfollow users; a user's fans and follows.
 */
public interface IMicroblogFriendshipService {

    MicroblogIdol followUser(long uid, long orgId, long virtualOrgId) throws DaoException;

    MicroblogIdol unFollowUser(long uid, long orgId, long virtualOrgId) throws DaoException;

    MicroblogFriendshipUserList getFansList(long uid, long cursor, int limit, boolean count, long orgId,
                                            long virtualOrgId) throws DaoException;

    MicroblogFriendshipUserList getFollowingList(long uid, long cursor, int limit, boolean count, long orgId,
                                                 long virtualOrgId) throws DaoException;
}
