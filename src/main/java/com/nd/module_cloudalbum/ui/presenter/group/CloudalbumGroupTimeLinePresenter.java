/*
 * Contract for a group timeline screen: the presenter fetches timeline items by cursor and cid,
 * and deletes or downloads a batch of photos; the View gets the timeline, a boolean outcome for
 * each batch, and toast, loading and pending feedback.
 */
package com.nd.module_cloudalbum.ui.presenter.group;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

public interface CloudalbumGroupTimeLinePresenter extends BasePresenter {
    void getTimeLine(TimeLineItems items, String cursor, String cid, boolean refresh);

    /**
     * Both batch calls take an ArrayList of PhotoExt and report back through multiPhotosDeleted or
     * multiPhotosDownloaded.
     */
    void multiDeletePhotos(ArrayList<PhotoExt> photoList);

    void multiDownloadPhotos(ArrayList<PhotoExt> photoList);

    interface View extends BaseView {
        void gotTimeLine(TimeLineItems timeLineItems);

        void multiPhotosDeleted(boolean delete);

        void multiPhotosDownloaded(boolean download);

        /**
         * 展示toast
         *
         * @param resId toast的内容
         */
        void toast(@StringRes int resId);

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
        void pending(@StringRes int resId);

        /**
         * 取消操作pending
         */
        void cleanPending();
    }
}
