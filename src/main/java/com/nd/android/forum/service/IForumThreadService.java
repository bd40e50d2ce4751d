package com.nd.android.forum.service;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Reply ("thread") operations matching ForumThreadDao.
 */
public interface IForumThreadService {
    
    /**
     * 发布帖子回复
     * 
     * @param threadParam
     * @throws DaoException
     */
    public ForumThreadInfo createThread(ForumThreadParam threadParam) throws DaoException;
    
    /**
     * 删除帖子回复
     * 
     * @param postId 回复ID
     * @throws DaoException
     */
    public ForumThreadInfo deleteThread(String postId) throws DaoException;
    
    /**
     * 获取主题回复列表
     * 
     * @param postId   主题ID
     * @param nMinThreadId 最小ID号
     * @param nPageSize 每页数量
     * @param bIsNeedTotalCount 是否需要回复总数
     * @return
     * @throws DaoException
     */
    public ForumThreadList getPostThreadList(String postId,
            long nMinThreadId,
            int nPageSize,
            boolean bIsNeedTotalCount) throws DaoException;
    /**
     * 获取主题回复列表
     * 
     * @param postId
     * @param nMinThreadId
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @param orderBy
     * @param offSet
     * @return
     * @throws DaoException
     */
    public ForumThreadList getPostThreadList(String postId,
            long nMinThreadId,
            int nPageSize,
            boolean bIsNeedTotalCount,
            String orderBy,
            int offSet)throws DaoException;
    
    /**
     * 获取版块回复我的列表
     * 
     * @param maxId
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @return
     * @throws DaoException
     */
    public ForumThreadList getPostReplyMeThreadList(long maxId,
            int nPageSize,
            boolean bIsNeedTotalCount) throws DaoException;
    
    /**
     * Never null in the DAO: an empty or null id list gives an empty item list without a request.
     */
    public ForumThreadList getThreadList(List<String> threadIds) throws DaoException;
}
