/*
 * Declares the photo upload contract. The presenter lists albums, requests an upload session for a
 * local path, uploads by image id or by Dentry, and creates albums, either plain or tied to a
 * pilot. The View receives the album list, the SessionAndScalePath session and the created album.
 * It also gets the closing Photo, and error feedback as a string or a resource id.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.session.SessionAndScalePath;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.List;

public interface CloudalbumUploadPhotoPresenter extends BasePresenter{




    /**
     * 获取专辑列表
     */
    void getCloudalbumList(boolean isDesc);

    /**
     * 获取文件上传id
     */
    void getSession(String photoPath);

    /**
     * 上传图片
     */
    void uploadPhoto(String cutScale,String imgId, String photoName, String photoDescription,
                     boolean isOriginal);

    void uploadPhoto(Dentry dentry, String cutScale, String photoName, String photoDescription,
                     String photoTags);
    void addAlbum(String albumName);

    /**
     * Takes the pilot id next to the name; the View has a separate addAlbumForPilot callback apart
     * from addAlbum.
     */
    void addAlbumForPilot(String albumName, String pilotId);


    interface View extends BaseView{



        void pending(int resId);

        void cleanPending();

        void loading(boolean isLoading);

        void errorToast(String error);

        void sensitiveErrorCallback(Throwable e);


        void addAlbum(Album album);
        void addAlbumForPilot(Album album);
        void setAddAlbumErrTip(String msg);


        /**
         * Overloads errorToast(String) with a string resource id variant.
         */
        void errorToast(int resId);

        void toast(String msg);

        /**
         * 首次上传成功
         */
        void firstUpload();

        void receiveAlbumListForUpload(List<Album> albumList);

        void closeView(Photo photo);

        void gotSession(SessionAndScalePath session);


    }
}
