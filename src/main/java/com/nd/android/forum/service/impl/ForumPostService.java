package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.post.ForumPostDao;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.android.forum.service.IForumPostService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ForumPostService implements IForumPostService {

    @Override
    public ForumPostInfo createPost(ForumPostParam param) throws DaoException {
        return new ForumPostDao().createPost(param);
    }

    @Override
    public ForumPostInfo getPostDetail(String postId) throws DaoException {
        return new ForumPostDao().getPostDetail(postId);
    }

    @Override
    public ForumPostItemList getPostListByKey(String key, int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumPostDao().getPostListByKey(key, nPageIndex, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumPostList getMyThreadJoinPostList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumPostDao().getUserPostList("joined", nPageIndex, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumPostList getMyPostList(int nPageIndex, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumPostDao().getUserPostList("own", nPageIndex, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumPostList getMyRssPostList(long minPostId, int nPageSize, boolean bIsNeedTotalCount)
            throws DaoException {
        return new ForumPostDao().getUserPostList("subscribed", "min_post_id=" + minPostId + "&$limit=" + nPageSize
                + "&$count=" + bIsNeedTotalCount);
    }

    @Override
    public ForumPostCounterList getPostCounterList(List<String> arrPostId) throws DaoException {
        return new ForumPostDao().getPostCounterList(arrPostId);
    }

    @Override
    public ForumPostInfo topPost(String objectId) throws DaoException {
        return new ForumPostDao().action(objectId, "top");
    }

    @Override
    public ForumPostInfo cancelTopPost(String objectId) throws DaoException {
        return new ForumPostDao().action(objectId, "untop");
    }

    @Override
    public ForumPostInfo recommandPost(String objectId) throws DaoException {
        return new ForumPostDao().action(objectId, "recommend");
    }

    @Override
    public ForumPostInfo cancelRecommandPost(String objectId) throws DaoException {
        return new ForumPostDao().action(objectId, "unrecommend");
    }

    @Override
    public ForumPostInfo deletePost(String objectId) throws DaoException {
        return new ForumPostDao().deletePost(objectId);
    }

    @Override
    public ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException {
        return new ForumPostDao().reportPost(reportParam);
    }

    @Override
    public ForumPostList getSectionPostList(String nSectionId, int nPageIndex, int nPageSize,
                                            boolean bIsNeedTotalCount) throws DaoException {
        return getSectionPostList(nSectionId, nPageIndex, nPageSize, bIsNeedTotalCount, null);
    }

    @Override
    public ForumPostList getSectionPostList(String nSectionId, int nPageIndex, int nPageSize,
                                            boolean bIsNeedTotalCount, Long previous_id) throws DaoException {
        return new ForumPostDao().getSectionPostList(nSectionId, nPageIndex, nPageSize, bIsNeedTotalCount,
                previous_id);
    }

    @Override
    public ForumPostList getPostDetailList(List<String> postIds) throws DaoException {
        return new ForumPostDao().getPostDetailList(postIds);
    }

    @Override
    public ForumPostList getSectionPostList(String nSectionId, long minPostId, int nPageSize,
                                            boolean bIsNeedTotalCount) throws DaoException {
        return new ForumPostDao().getSectionPostListAfter(nSectionId, minPostId, nPageSize, bIsNeedTotalCount);
    }

    @Override
    public ForumPostList getCityPostList(String cityid, String tag, long maxPostId, int pageSize,
                                         boolean isNeedTotal) throws DaoException {
        return new ForumPostDao().getCityPostList(cityid, tag, maxPostId, pageSize, isNeedTotal);
    }
}
