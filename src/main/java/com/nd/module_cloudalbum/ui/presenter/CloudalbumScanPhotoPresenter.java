/*
 * Declares the single photo viewing contract. The presenter loads an album with its ordered photo
 * list and offers delete, download, edit, set-cover and portrait-refresh actions. The View is a
 * CloudalbumSelfiesErpHandlerView with a result callback for each action, plus error, loading and
 * pending feedback.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

public interface CloudalbumScanPhotoPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    /**
     * Uses the same photos type and order type enums as the photo list screen;
     * setAlbumAndPhotoExtList on the View takes the Album and a PhotoExt list together.
     */
    void getAlbumAndPhotoExtList(String albumId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType);


    /**
     * 删除照片
     */
    void deletePhoto(Photo photo);

    /**
     * 下载照片
     */
    void downloadPhoto(Photo photo, boolean isOriginal, String cutScale);

    /**
     * 编辑照片
     */
    void editPhoto(Photo photo, String photoName, String description, String tags, String location);


    /**
     * 设置相册封面
     */
    void setCoverPhoto(Album album, Image cover);


    /**
     * 刷新头像照片
     */
    void refreshPortraitPhoto();


    interface View extends CloudalbumSelfiesErpHandlerView {
        void errorToast(String error);

        void sensitiveErrorCallback(Throwable e);

        void loading(boolean isLoading);

        void cleanPending();

        void pending(int resId);

        void toast(@StringRes int resId);

        void updatePhoto(Photo photo);

        void coverSuccess(Album album);

        void deletePhotoSuccessful();

        /**
         * Takes no arguments, so neither a path nor downloaded data is handed to the View.
         */
        void photoDownloaded();

        void setAlbumAndPhotoExtList(Album album, List<PhotoExt> photoExtList);

        /**
         * 相册页面刷新头像
         */
        void setPortraitData(PhotoExt bean);

    }
}
