/*
 * Declares the album-list screen contract: presenter operations to fetch, add, delete and rename
 * albums. The nested View receives plain albums, pilot album extensions and a separate category
 * album list. It also gets error tips, loading and pending indicators, and added or updated albums
 * one at a time.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumListPresenter extends BasePresenter {

    void getCloudalbumList(boolean isRefresh);

    void addAlbum(String albumName);

    void deleteAlbum(String albumId);

    /**
     * Takes the Album being edited together with the new name and the cover Image as separate
     * arguments, and updateAlbum on the View also takes an Album.
     */
    void editAlbum(Album album, String albumName, Image cover);

    interface View extends BaseView {

        void setAlbumList(List<Album> albumList);

        void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExtList);

        void setCategorySpecialAlbumList(List<Album> promotPlayMusicList);

        /**
         * Receives the raw Throwable rather than a message string, unlike setAddAlbumErrTip and
         * errorToast.
         */
        void sensitiveErrorCallback(Throwable e);

        void setAddAlbumErrTip(String msg);

        void setDeleteAlbum();

        void setEditAlbumErrTip(String msg);

        void errorToast(String error);

        void loading(boolean isLoading);

        void pending();

        void cleanPending();

        void addAlbum(Album album);

        void updateAlbum(Album album);

        void toast(int resId);
    }
}
