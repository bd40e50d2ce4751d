/*
 * Wraps forum reply (thread) REST calls on top of RestDao: creating a reply, deleting one, listing
 * a post's replies, listing replies to the current user, and looking up a batch by id. The list
 * queries build their URL by hand from getResourceUri() plus query parameters. Create and delete
 * instead pass a body or an object id to the base class. Only deleteThread sets base-class state,
 * the object id, before calling delete.
 */
package com.nd.android.forum.dao.thread;

import android.text.TextUtils;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.thread.bean.ForumTheadIds;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumThreadDao extends RestDao<ForumThreadParam> {
    
    @Override
    protected String getResourceUri() {
        // Every URL in this class starts with this string, and the ${ForumUrl} token is not
        // expanded here.
        return "${ForumUrl}threads";
    }
    
    public ForumThreadDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 发布帖子回复
     * 
     * @param param
     * @throws DaoException
     */
    public ForumThreadInfo createThread(final ForumThreadParam param)
            throws DaoException {
        return post(param, null, ForumThreadInfo.class);
    }
    
    /**
     * 删除帖子回复
     * 
     * @param postId
     * @throws DaoException
     */
    public ForumThreadInfo deleteThread(final String postId)
            throws DaoException {
        // The id is set first because delete is called with no id of its own and acts on the id
        // held by this instance.
        setObjId(postId);
        return delete(null, ForumThreadInfo.class);
    }
    
    /**
     * 获取主题回复列表
     * 
     * @param objectId
     * @param minThreadId
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @param orderBy
     * @param offset        期望每次能过滤掉多少条
     * @return
     * @throws DaoException
     */
    public ForumThreadList getPostThreadList(String objectId,
            long minThreadId,
            int nPageSize,
            boolean bIsNeedTotalCount,
            String orderBy,
            int offset) throws DaoException {
        // Example, with File.separator as "/" on Android: objectId "p1", size 20, count true,
        // orderBy empty, offset 0 and minThreadId 55 give
        // threads/posts/p1?$limit=20&$count=true&min_thread_id=55 after the prefix. objectId is
        // appended without URL encoding.
        StringBuilder stringBuilder = new StringBuilder(getResourceUri());
        stringBuilder
                .append(File.separator)
                .append("posts")
                .append(File.separator)
                .append(objectId)
                .append("?")
                .append("$limit")
                .append("=")
                .append(nPageSize)
                .append("&")
                .append("$count")
                .append("=")
                .append(bIsNeedTotalCount);
        //若orderBy不为空
        if(!TextUtils.isEmpty(orderBy)){
            stringBuilder.append("&").append("$orderby").append("=").append(orderBy);
        }
        // A non-zero offset wins: $offset is sent and minThreadId is dropped. min_thread_id goes
        // out only when offset is 0 and minThreadId is non-zero, so passing both as 0 sends
        // neither.
        if(offset != 0){//若偏移量不为0
            stringBuilder.append("&").append("$offset").append("=").append(offset);
        }else if(minThreadId != 0){
            stringBuilder.append("&").append("min_thread_id").append("=")
            .append(minThreadId);
        }
        
        return get(stringBuilder.toString(), null, ForumThreadList.class);
    }
    
    /**
     * 获取版块回复我的列表
     * 
     * @param maxThreadId
     * @param nPageSize
     * @param bIsNeedTotalCount
     * @return
     * @throws DaoException
     */
    public ForumThreadList getPostReplyMeThreadList(long maxThreadId,
            int nPageSize,
            boolean bIsNeedTotalCount) throws DaoException {
        // The path uses the current uid from ForumConfigManager. max_thread_id is always sent,
        // even when it is 0, unlike min_thread_id in getPostThreadList.
        StringBuilder stringBuilder = new StringBuilder(getResourceUri());
        stringBuilder
                .append(File.separator)
                .append("user")
                .append(File.separator)
                .append(ForumConfigManager.INSTANCE.getCurrentUid())
                .append("?")
                .append("max_thread_id")
                .append("=")
                .append(maxThreadId)
                .append("&")
                .append("$limit")
                .append("=")
                .append(nPageSize)
                .append("&")
                .append("$count")
                .append("=")
                .append(bIsNeedTotalCount);
        
        return get(stringBuilder.toString(), null, ForumThreadList.class);
    }
    
    public ForumThreadList getThreadList(List<String> objectIds) throws DaoException {
        final ForumThreadList forumThreadList;
        
        // Null or empty input makes no request and returns a new list whose items list is empty,
        // so callers on this branch need no null check.
        if (objectIds != null && !objectIds.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(getResourceUri()).append("/list");
            
            ForumTheadIds forumTheadIds = new ForumTheadIds();
            forumTheadIds.setObjectIds(objectIds);            
            // POSTs the ids as {"thread_ids": [...]} to the threads/list URL and maps the reply to
            // ForumThreadList.
            forumThreadList = post(stringBuilder.toString(), forumTheadIds, null, ForumThreadList.class);
        }else {
            //为了方面业务层判空，一定不能返回空
            forumThreadList = new ForumThreadList();
            forumThreadList.setItems(new ArrayList<ForumThreadInfo>());
        }
        
        //为了方面业务层判空，一定不能返回空
        return forumThreadList;
    }
}
