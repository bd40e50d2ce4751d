/*
 * Adds, lists and deletes photo comments through AlbumHttpClient. getAllComments gathers every
 * comment of a photo by calling getComments page after page.
 */
package com.nd.module_cloudalbum.sdk.domain.album;

import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

/**
 * Description : 评论相关
 */

public class CommentRepository {

    public static final int GET_COMMENT_SIZE=200;

    /**
     * 添加评论
     */
    public static Comment addComment(String photoId, Comment comment, AlbumOwner albumOwner, String associateId)throws ResourceException{
        return AlbumHttpClient.addComment(photoId,comment, albumOwner, associateId);
    }

    /**
     * 服务端取评论列表
     * @param photoId
     * @param start
     * @param size
     * @return
     */
    public static ArrayList<Comment> getComments(String photoId, int start, int size, AlbumOwner albumOwner, String associateId) throws ResourceException {
        return AlbumHttpClient.getPhotoComments(photoId, start, size,albumOwner, associateId).getItems();
    }

    /**
     * 服务端批量取评论列表
     * @param photoId
     * @return
     */
    public static ArrayList<Comment> getAllComments(String photoId, AlbumOwner albumOwner, String associateId) throws ResourceException {
        ArrayList<Comment> allcomment = new ArrayList<Comment>();
        // The offset starts at 0 and advances by GET_COMMENT_SIZE; any page shorter than 200, an
        // empty one included, ends the loop, so 430 comments take three requests.
        int size = 0;
        do{
            ArrayList<Comment> photos = getComments(photoId,size,GET_COMMENT_SIZE, albumOwner, associateId);
            allcomment.addAll(photos);
            size += GET_COMMENT_SIZE;
            if (photos.size() < GET_COMMENT_SIZE) {
                break;
            }
        }while (true);
        return allcomment;
    }

    /**
     * 删除评论
     */
    public static boolean deleteComment(String photoId, String commentId, AlbumOwner albumOwner, String associateId)throws ResourceException{
        // Returns true whenever the client call does not throw; a failed delete surfaces as
        // ResourceException, never as false.
        AlbumHttpClient.deleteComment(photoId,commentId, albumOwner, associateId);
        return true;
    }
}
