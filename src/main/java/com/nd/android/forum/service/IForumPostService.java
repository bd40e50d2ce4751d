package com.nd.android.forum.service;

import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Forum post operations; methods either page by index and size or page by an id bound (minPostId,
 * maxPostId or previous_id).
 */
public interface IForumPostService {

    /**
     * 创建帖子回复
     * 
     * @param param
     * @throws DaoException
     */
    public ForumPostInfo createPost(ForumPostParam param) throws DaoException;

    /**
     * 获取帖子详情
     * 
     * @param postId
     * @throws DaoException
     */
    public ForumPostInfo getPostDetail(String postId) throws DaoException;

    /**
     * 版块内或城市内获取帖子列表
     * 
     * @param key
     * @param nPageIndex
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @return
     * @throws DaoException
     */
    public ForumPostItemList getPostListByKey(String key, int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException;

    /**
     * 获取我参与的论坛帖子列表
     * 
     * @param nPageIndex
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @return
     * @throws DaoException
     */
    public ForumPostList getMyThreadJoinPostList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException;

    /**
     * 获取发出的发帖列表==>我的论坛帖子列表
     * 
     * @param nPageIndex
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @return
     * @throws DaoException
     */
    public ForumPostList getMyPostList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;

    /**
     * 获取我的订阅的信息
     * 
     * return @ForumPostList
     */
    public ForumPostList getMyRssPostList(long minPostId, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;

    /**
     * 获取帖子计数器
     * 
     * @param arrPostId
     * @return
     * @throws DaoException
     */
    public ForumPostCounterList getPostCounterList(List<String> arrPostId) throws DaoException;

    // 置顶帖子
    public ForumPostInfo topPost(String objectId) throws DaoException;

    // 取消置顶帖子
    public ForumPostInfo cancelTopPost(String objectId) throws DaoException;

    // 加精帖子
    public ForumPostInfo recommandPost(String objectId) throws DaoException;

    // 取消加精帖子
    public ForumPostInfo cancelRecommandPost(String objectId) throws DaoException;

    /**
     * 删除贴子
     * 
     * @param objectId
     * @return
     * @throws DaoException
     */
    public ForumPostInfo deletePost(String objectId) throws DaoException;

    /**
     * 举报帖子
     * 
     * @param reportParam
     * @return
     * @throws DaoException
     */
    public ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException;

    /**
     * 获取帖子列表
     * 
     * @param nSectionId
     * @param nPageIndex
     * @param nPageSize
     * @param bIsNeedTotalCount
     *            return@ForumPostList
     */
    public ForumPostList getSectionPostList(String nSectionId, int nPageIndex, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;
    /**
     * 获取帖子列表
     * 
     * @param nSectionId  版块Id
     * @param nPageIndex    页索引
     * @param nPageSize     每页数量
     * @param bIsNeedTotalCount 是否需要返回总数
     * @param previous_id   上一次加载最后一项的Id
     * @return  ForumPostList   帖子列表
     */
    public ForumPostList getSectionPostList(String nSectionId, int nPageIndex, int nPageSize, boolean bIsNeedTotalCount, Long previous_id)
            throws DaoException;

    /**
     * Batch lookup of posts by id.
     */
    public ForumPostList getPostDetailList(List<String> postIds) throws DaoException;

    /**
     * 获取帖子列表
     * 
     * @param nSectionId
     * @param minPostId
     * @param nPageSize
     * @param bIsNeedTotalCount
     *            return@ForumPostList
     */
    public ForumPostList getSectionPostList(String nSectionId, long minPostId, int nPageSize, boolean bIsNeedTotalCount) throws DaoException;

    /**
     * 根据城市分享论坛地址获取帖子列表
     * 
     * @param cityid
     * @param tag
     * @param maxPostId
     * @param pageSize
     * @param isNeedTotal
     * @return
     * @throws DaoException
     */
    public ForumPostList getCityPostList(String cityid, String tag, long maxPostId, int pageSize, boolean isNeedTotal) throws DaoException;

}
