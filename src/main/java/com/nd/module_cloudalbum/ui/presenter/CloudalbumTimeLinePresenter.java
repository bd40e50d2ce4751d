/*
 * Declares the timeline contract: the presenter fetches a TimeLineItems between a start and an end
 * string and deletes or downloads photos in batches. The View receives the timeline and one
 * boolean for each batch outcome.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

public interface CloudalbumTimeLinePresenter extends BasePresenter{


    /**
     * The TimeLineItems argument is passed in beside the string range, and isFirst is a separate
     * flag; gotTimeLine also takes a TimeLineItems.
     */
    void getTimeLine(TimeLineItems timeLineItems, String startStr, String endStr, boolean isFirst);

    void multiDeletePhotos(ArrayList<PhotoExt> photoExts);

    void multiDownloadPhotos(ArrayList<PhotoExt> photoExts);


    interface View extends BaseView{

        void pending(@StringRes int resId);

        void cleanPending();

        void errorToast(String error);

        void toast(@StringRes int resId);
        void gotTimeLine(TimeLineItems result);

        void multiPhotosDeleted(boolean b);

        void multiPhotosDownloaded(boolean b);
    }
}
