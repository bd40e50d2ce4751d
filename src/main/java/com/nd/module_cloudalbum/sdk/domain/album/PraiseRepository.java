package com.nd.module_cloudalbum.sdk.domain.album;

import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

/**
 * Description : 点赞相关 (a photo's likes from the album service, liking and unliking)
 */
public class PraiseRepository {

    public static final int GET_PRAISE_SIZE = 200;

    /** 点赞或取消点赞; true once the service took the action. */
    public static boolean praise(String photoId, PraiseAction action, AlbumOwner albumOwner, String associateId)
            throws ResourceException {
        AlbumHttpClient.likePhoto(photoId, action, albumOwner, associateId);
        return true;
    }

    /** 赞列表 (first page) */
    public static ResultGetPraise getPraise(String photoId, AlbumOwner albumOwner, String associateId) throws ResourceException {
        return getPraise(photoId, 0, GET_PRAISE_SIZE, albumOwner, associateId);
    }

    public static ResultGetPraise getPraise(String photoId, int start, int size, AlbumOwner albumOwner, String associateId)
            throws ResourceException {
        return AlbumHttpClient.getPhotoLikes(photoId, start, size, albumOwner, associateId);
    }

    public static ResultGetPraise getPraiseResult(String photoId, AlbumOwner albumOwner, String associateId)
            throws ResourceException {
        return getPraise(photoId, albumOwner, associateId);
    }

    public static ArrayList<Praise> getPraises(String photoId, AlbumOwner albumOwner, String associateId)
            throws ResourceException {
        ResultGetPraise result = getPraise(photoId, albumOwner, associateId);
        return result == null || result.getItems() == null ? new ArrayList<Praise>() : result.getItems();
    }
}
