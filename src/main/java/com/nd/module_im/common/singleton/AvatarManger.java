/*
 * Routes every avatar operation to a category handler chosen by the entity's runtime class.
 * MessageEntity and EntityGroupType instances go to dedicated handlers created once in the enum
 * constructor. Null or any other class gets a newly created UnknownCategoryAvatarManager on each
 * call. The public methods are thin pass-throughs, so registering, displaying, clicking, cache
 * removal and bitmap fetching for an entity of a mapped class all reach the same handler object.
 */
package com.nd.module_im.common.singleton;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.module_im.common.singleton.avatarManager.AbstractAvatarCategory;
import com.nd.module_im.common.singleton.avatarManager.EntityGroupAvatarManager;
import com.nd.module_im.common.singleton.avatarManager.MessageEntityAvatarManager;
import com.nd.module_im.common.singleton.avatarManager.UnknownCategoryAvatarManager;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

public enum AvatarManger {
    instance;

    /**
     * Looked up with getClass(), so only an entity whose runtime class equals a key is matched;
     * anything else falls to the unknown handler.
     */
    private HashMap<Class<?>, AbstractAvatarCategory> mCategoryMap  = new HashMap<>();

    AvatarManger() {
        mCategoryMap.put(MessageEntity.class, new MessageEntityAvatarManager());
        mCategoryMap.put(EntityGroupType.class, new EntityGroupAvatarManager());
    }

    /**
     * For null or an unmapped class, the manager is handed to a newly created
     * UnknownCategoryAvatarManager rather than a handler held in the map.
     */
    public <T> void registerAvatarManager(T entity, final IAvatarManager pManager) {
        getCategory(entity).registerAvatarManager(entity, pManager);
    }

    private <T> AbstractAvatarCategory<T> getCategory(T entity) {
        if (entity == null) {
            return new UnknownCategoryAvatarManager();
        } else {
            // Unchecked lookup from a raw map: the handler's type parameter is assumed to match
            // the entity's class.
            AbstractAvatarCategory<T> result = mCategoryMap.get(entity.getClass());
            return result == null ? new UnknownCategoryAvatarManager() : result;
        }
    }

    /*****
     * 显示头像
     *
     * @param entity
     * @param avatarUri         *******  头像  Uri
     * @param imageView         ***** ImageView
     * @param isCircle          ***** 是否显示为圆形
     */
    public <T> void displayAvatar(final T entity, final String avatarUri, final ImageView imageView,
                                  boolean isCircle) {
        // Delegates with null DisplayImageOptions. The next overload adds a null size, so the
        // handler receives both as null.
        displayAvatar(entity, avatarUri, imageView, isCircle, null);
    }

    public <T> void displayAvatar(final T entity, final String avatarUri, final ImageView imageView,
                                  boolean isCircle, DisplayImageOptions displayImageOptions) {
        displayAvatar(entity, avatarUri, imageView, isCircle, null, displayImageOptions);
    }

    public <T> void displayAvatar(final T entity, final String avatarUri, final ImageView imageView,
                                  boolean isCircle, CsManager.CS_FILE_SIZE size, DisplayImageOptions displayImageOptions) {
        getCategory(entity).displayAvatar(entity, avatarUri, imageView, isCircle, size, displayImageOptions);
    }

    public <T> void clickAvatar(final T entity , final String avatarUri, final Context context){
        getCategory(entity).clickAvatar(entity, avatarUri, context);
    }

    public <T> Observable<? extends Bitmap> getAvatarBitmapObservable(final T entity , final Context context,
                                                                      final String avatarUri) {
        return getCategory(entity).getAvatarBitmapObservable(entity, context, avatarUri);
    }

    public <T> void removeCache(final T entity , final String avatarUri) {
        getCategory(entity).removeCache(entity, avatarUri);
    }

    /**
     * The size-less and sized forms call separate handler methods rather than one passing a
     * default size.
     */
    public <T> String getDisplayUri(T entity , final String avatarUri){
        return getCategory(entity).getDisplayUri(entity, avatarUri);
    }

    public <T> String getDisplayUri(T entity , final String avatarUri , CsManager.CS_FILE_SIZE size){
        return getCategory(entity).getDisplayUri(entity, avatarUri, size);
    }

    public <T> Bitmap getAvatarBitmap(T entity , final Context context, final String avatarUri) {
        return getCategory(entity).getAvatarBitmap(entity, context, avatarUri);
    }

    /**
     * Clears the cache held by the entity's category handler.
     */
    public <T> void clearCache(T entity) {
        getCategory(entity).clearCache(entity);
    }
}
