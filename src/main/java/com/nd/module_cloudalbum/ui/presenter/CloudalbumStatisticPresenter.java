/*
 * Declares the interaction statistics contract: the presenter refreshes or loads more interaction
 * photos. The View receives PhotoExt lists with separate loading and load-more indicators.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumStatisticPresenter extends BasePresenter {

    /**
     * As interface fields these are public static final and visible to every implementer; 0 and 1
     * name an idle and a loading request state.
     */
    int REQUEST_STATE_NONE = 0;
    int REQUEST_STATE_LOADING = 1;

    void refreshInteractionPhotos();

    void loadMoreInteractionPhotos();

    interface View extends BaseView {
        void pending(@StringRes int resId);

        void cleanPending();

        void loading(boolean isLoading);

        void loadMore(boolean isLoading);

        void errorToast(String error);

        void setPhotoExts(List<PhotoExt> data);

        void toast(@StringRes int resId);
    }
}
