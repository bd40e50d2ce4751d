/*
 * Declares the photo-list screen contract for one album. It covers paged fetching by request kind,
 * load-more flag, photos type and order type. It also covers album edit and delete, interaction
 * lookup, single and batch download and delete, and praise. Its View extends
 * CloudalbumSelfiesErpHandlerView instead of BaseView and defines three int request constants, 0
 * to 2, next to the int request parameter of getPhotoExtList.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

/**
 * 图片列表界面
 */

public interface CloudalbumPhotoListPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    /**
     * The int request and the isLoadMore flag are separate parameters, so a caller supplies both;
     * the View's setPhotoExtList takes isLoadMore back as well.
     */
    void getPhotoExtList(int request, boolean isLoadMore,
                         String albumId, OrderTypePhotos.PhotosType type,
                         OrderTypePhotos.OrderType orderType);

    /**
     * Unlike the album list screen's deleteAlbum, this variant also takes an int albumType.
     */
    void deleteAlbum(String albumId, int albumType);

    void editAlbum(Album album, String albumName, Image cover);

    /**
     * 获取相册互动情况
     */
    void patchAlbumInteractions(String albumId);

    /**
     * 下载图片
     */
    void downloadPhoto(PhotoExt photoExt);

    /**
     * 点赞/取消点赞
     */
    void postPraise(String photoId, PraiseAction praiseAction, PhotoExt photo, String albumId);

    void multiDeletePhoto(List<PhotoExt> photoExtList);

    void multiDownloadPhoto(List<PhotoExt> photoExtList);


    interface View extends CloudalbumSelfiesErpHandlerView {
        /**
         * These are fields of an interface, so they are implicitly public static final and shared
         * by every implementer and caller.
         */
        int REQUEST_NORMAL = 0;
        int REQUEST_REFRESH = 1;
        int REQUEST_LOAD_MORE = 2;


        /**
         * 根据请求成功是否有更多数据 设置PhotoExt列表
         * @param hasMore false没有更多数据且Exts是空的可以setEmptyView
         */
        void setPhotoExtList(List<PhotoExt> photoExtList, boolean hasMore, boolean isLoadMore);

        void sensitiveErrorCallback(Throwable e);


        void setAlbumInteractions(AlbumInteraction interaction);


        void setEditAlbumErrTip(String msg);

        void setDeleteAlbum();

        void errorToast(String error);

        void loading(boolean isLoading);

        void pending(@StringRes int resId);

        void cleanPending();

        void updateAlbum(Album album);

        /**
         * The boolean decides whether the error view is shown, so the same call can pass an error
         * message without switching the screen.
         */
        void setErrorView(String error, boolean showErrorView);

        void toast(@StringRes int resId);

        void setDownloadDone(PhotoExt photoExt);

        /**
         * setMultDeleteDone and setMultDownloadDone report only a boolean outcome, with no list of
         * the affected photos.
         */
        void setMultDeleteDone(boolean success);

        void setMultDownloadDone(boolean success);

    }
}
