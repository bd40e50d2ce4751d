/*
 * Contract between a group member's album screen and its presenter: the presenter refreshes the
 * album list or loads more of it, and the View receives albums with an append flag plus toast,
 * error toast, loading and pending feedback.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumGroupMemberAlbumPresenter extends BasePresenter {
    int REQUEST_STATE_NONE = 0;
    int REQUEST_STATE_LOADING = 1;

    /**
     * Both list calls take the album list the caller already holds, and the View answers through
     * setAlbumList.
     */
    void refreshAlbumList(List<Album> albumList);

    void getAlbumListMore(List<Album> albumList);

    interface View extends BaseView  {
        void setAlbumList(List<Album> albums, boolean append);

        /**
         * 展示toast
         *
         * @param resId toast的内容
         */
        void toast(int resId);

        /**
         * 自定义报错toast
         */
        void errorToast(String resId);

        /**
         * 加载状态
         */
        void loading(boolean show);

        /**
         * 操作pending
         */
        void pending();

        /**
         * 取消操作pending
         */
        void cleanPending();
    }
}
