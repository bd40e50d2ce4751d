package com.nd.android.forum.dao.post;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * REST access to the forum's posts under ${ForumUrl}posts; page indexes become $offset.
 */
public class ForumPostDao extends RestDao<ForumPostParam> {

    @Override
    protected String getResourceUri() {
        return "${ForumUrl}posts";
    }

    private static String page(int pageIndex, int pageSize, boolean needCount) {
        return "$offset=" + Math.max(pageIndex, 0) * Math.max(pageSize, 0) + "&$limit=" + pageSize
                + "&$count=" + needCount;
    }

    public ForumPostInfo createPost(ForumPostParam param) throws DaoException {
        return post(param, null, ForumPostInfo.class);
    }

    public ForumPostInfo getPostDetail(String postId) throws DaoException {
        return get(getResourceUri() + "/" + postId, null, ForumPostInfo.class);
    }

    public ForumPostInfo deletePost(String postId) throws DaoException {
        return delete(getResourceUri() + "/" + postId, null, ForumPostInfo.class);
    }

    /** PUT posts/{id}/actions/{action}: top, untop, recommend, unrecommend. */
    public ForumPostInfo action(String postId, String action) throws DaoException {
        return put(getResourceUri() + "/" + postId + "/actions/" + action, null, null, ForumPostInfo.class);
    }

    public ForumPostItemList getPostListByKey(String key, int pageIndex, int pageSize, boolean needCount)
            throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("key", key);
        return get(getResourceUri() + "/actions/search?key=${key}&" + page(pageIndex, pageSize, needCount), param,
                ForumPostItemList.class);
    }

    /** posts/users/{current uid}/{kind}: "joined", "own" or "subscribed". */
    public ForumPostList getUserPostList(String kind, String paging) throws DaoException {
        return get(getResourceUri() + "/users/" + ForumConfigManager.INSTANCE.getCurrentUid() + "/" + kind + "?"
                + paging, null, ForumPostList.class);
    }

    public ForumPostList getUserPostList(String kind, int pageIndex, int pageSize, boolean needCount)
            throws DaoException {
        return getUserPostList(kind, page(pageIndex, pageSize, needCount));
    }

    public ForumPostCounterList getPostCounterList(List<String> postIds) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("post_ids", postIds);
        return post(getResourceUri() + "/counters", body, null, ForumPostCounterList.class);
    }

    public ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException {
        return post(getResourceUri() + "/reports", reportParam, null, ForumReportInfo.class);
    }

    /** sections/{id}/posts, newest first; previousId (when not null) asks for posts older than it. */
    public ForumPostList getSectionPostList(String sectionId, String paging, Long previousId) throws DaoException {
        String url = "${ForumUrl}sections/" + sectionId + "/posts?" + paging;
        if (previousId != null) {
            url += "&previous_id=" + previousId;
        }
        return get(url, null, ForumPostList.class);
    }

    public ForumPostList getSectionPostList(String sectionId, int pageIndex, int pageSize, boolean needCount,
                                            Long previousId) throws DaoException {
        return getSectionPostList(sectionId, page(pageIndex, pageSize, needCount), previousId);
    }

    public ForumPostList getSectionPostListAfter(String sectionId, long minPostId, int pageSize, boolean needCount)
            throws DaoException {
        return getSectionPostList(sectionId, "min_post_id=" + minPostId + "&$limit=" + pageSize + "&$count="
                + needCount, null);
    }

    public ForumPostList getPostDetailList(List<String> postIds) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("post_ids", postIds);
        return post(getResourceUri() + "/list", body, null, ForumPostList.class);
    }

    public ForumPostList getCityPostList(String cityId, String tag, long maxPostId, int pageSize, boolean needCount)
            throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("tag", tag == null ? "" : tag);
        return get(getResourceUri() + "/cities/" + cityId + "?tag=${tag}&max_post_id=" + maxPostId + "&$limit="
                + pageSize + "&$count=" + needCount, param, ForumPostList.class);
    }
}
