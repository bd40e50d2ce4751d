/*
 * Declares the photo interaction contract: toggling praise, adding and deleting comments, and
 * fetching comment and praise lists, each keyed by a Photo or a photo id. The nested View has one
 * result callback per operation. It also has pending, loading, error, sensitive-error and toast
 * hooks for feedback.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.support.annotation.StringRes;

import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

public interface CloudalbumPhotoInteractionPresenter extends BasePresenter {


    /**
     * 点赞/取消点赞
     */
    void postPraise(Photo photo, PraiseAction praiseAction);

    /**
     * Takes a whole Comment object; the matching commentAdded callback also receives a Comment.
     */
    void addComment(Photo photo, Comment comment);

    /**
     * 删除评论
     */
    void deleteComment(Photo photo, String id);

    /**
     * 获取评论列表
     */
    void getCommentList(String photoId);

    /**
     * 获取点赞列表
     */
    void getPraiseList(String photoId, String nextTime);
///////////////////////////////////////////////////////////////////////////
// View
///////////////////////////////////////////////////////////////////////////

    interface View extends BaseView {

        void pending();

        void cleanPending();

        void loading(boolean isLoading);

        void errorToast(String error);

        /**
         * Receives the raw Throwable, separate from errorToast, which only gets a string.
         */
        void sensitiveErrorCallback(Throwable e);


        void toast(@StringRes int resId);


        void commentAdded(Comment comment);

        void commentDeleted();


        void gotCommentList(ArrayList<Comment> comments);

        void gotPraiseList(ArrayList<Praise> praises);

        /**
         * Reports only a boolean, so no updated praise data reaches the View through this
         * callback.
         */
        void praisePosted(boolean success);


    }
}
