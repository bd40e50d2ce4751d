package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.ForumThreadDao;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.IForumThreadService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ForumThreadService implements IForumThreadService {

    @Override
    public ForumThreadInfo createThread(ForumThreadParam threadParam) throws DaoException {
        return new ForumThreadDao().createThread(threadParam);
    }

    @Override
    public ForumThreadInfo deleteThread(String postId) throws DaoException {
        return new ForumThreadDao().deleteThread(postId);
    }

    @Override
    public ForumThreadList getPostThreadList(String postId, long nMinThreadId, int nPageSize,
                                             boolean bIsNeedTotalCount) throws DaoException {
        return getPostThreadList(postId, nMinThreadId, nPageSize, bIsNeedTotalCount, null, 0);
    }

    @Override
    public ForumThreadList getPostThreadList(String postId, long nMinThreadId, int nPageSize,
                                             boolean bIsNeedTotalCount, String orderBy, int offSet)
            throws DaoException {
        return new ForumThreadDao().getPostThreadList(postId, nMinThreadId, nPageSize, bIsNeedTotalCount, orderBy,
                offSet);
    }

    @Override
    public ForumThreadList getPostReplyMeThreadList(long maxId, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumThreadDao().getPostReplyMeThreadList(maxId, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumThreadList getThreadList(List<String> threadIds) throws DaoException {
        return new ForumThreadDao().getThreadList(threadIds);
    }
}
