/*
 * Runs comment and praise operations for a photo away from the caller and reports each outcome to
 * the view. Each public method builds an Observable whose subscribe step calls a private request
 * method. That method reaches CommentRepository, PraiseRepository or ImUtil, passing the album
 * owner read from the view and the stored biz context. The result is composed through
 * RxUtil.applySchedulers, and a Subscriber clears the view's pending state and forwards the
 * result. After adding a comment, posting a praise or a successful delete, the request methods
 * also start PhotoSyncTask and AlbumSyncTask for the photo's album. Every subscription, including
 * each per-praise nickname lookup, goes into one CompositeSubscription that onDestroy releases
 * through RxUtil.unsubscribeIfNotNull.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.domain.album.CommentRepository;
import com.nd.module_cloudalbum.sdk.domain.album.PraiseRepository;
import com.nd.module_cloudalbum.sdk.http.sync.task.AlbumSyncTask;
import com.nd.module_cloudalbum.sdk.http.sync.task.PhotoSyncTask;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoInteractionPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 照片交互presenter实现
 */

public class CloudalbumPhotoInteractionPresenterImpl implements CloudalbumPhotoInteractionPresenter {

    /**
     * Log tag shared by every warning and error this presenter writes.
     */
    private static final String TAG = "InteractionPresenter";
    /**
     * Receives every callback, and is also asked for the album owner each time a request runs, so
     * the owner current at request time is used.
     */
    private final CloudalbumPhotoInteractionPresenter.View mView;
    /**
     * Collects every Subscription this presenter starts so that onDestroy can release them
     * together.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Passed unchanged to every repository call and to both sync tasks.
     */
    private String mBizContext;

    public CloudalbumPhotoInteractionPresenterImpl(CloudalbumPhotoInteractionPresenter.View view,
                                                   String bizContext) {
        mView = view;
        mBizContext = bizContext;
        // The field is still null at this point; the composite the helper returns is the one used
        // for the presenter's whole lifetime.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void addComment(final Photo photo, final Comment newComment) {
        // Every branch of onError below clears the pending state. On success, the add handler
        // clears it too before passing the result to commentAdded.
        mView.pending();
        // Observable.create defers the blocking repository call until subscribe, and the composed
        // schedulers decide which threads run it and the callbacks.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Comment>() {
            @Override
            public void call(Subscriber<? super Comment> subscriber) {
                requestAddComment(subscriber, photo, newComment);
            }
        })
                .compose(RxUtil.<Comment>applySchedulers())
                .subscribe(new Subscriber<Comment>() {
                    @Override
                    public void onCompleted() {
                        //do nothing hand in onNext()
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        if (ErrorReporter.isSensitiveError(e)) {
                            mView.sensitiveErrorCallback(e);
                        } else {
                            // Non-sensitive failures become a toast, with
                            // cloudalbum_addcomment_failed given to ExceptionUtils as the fallback
                            // message resource.
                            String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                    R.string.cloudalbum_addcomment_failed);
                            mView.errorToast(errorMessage);
                        }
                    }

                    @Override
                    public void onNext(Comment commentReturn) {
                        handleCommentAdded(commentReturn);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unlike addComment there is no sensitive-error branch, so every failure ends as a toast.
     */
    @Override
    public void deleteComment(final Photo photo, final String commentId) {
        mView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                requestDeleteComment(subscriber, photo, commentId);
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_delete_comment_failed);
                        mView.errorToast(errorMessage);
                    }

                    @Override
                    public void onNext(Boolean deleted) {
                        // The repository's Boolean decides the outcome; see handleDeleted for what
                        // the view receives.
                        handleDeleted(deleted);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getCommentList(final String photoId) {
        mView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<Comment>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Comment>> subscriber) {
                requestComments(subscriber, photoId);
            }
        }).compose(RxUtil.<ArrayList<Comment>>applySchedulers())
                .subscribe(new Subscriber<ArrayList<Comment>>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_getcomment_failed);
                        mView.errorToast(errorMessage);
                    }

                    @Override
                    public void onNext(ArrayList<Comment> commentList) {
                        handleCommentList(commentList);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unlike the other public methods it does not call pending first, yet its error path and each
     * nickname callback still call cleanPending.
     */
    @Override
    public void getPraiseList(final String photoId, final String groupId) {
        Subscription subscription = Observable.create((Observable.OnSubscribe<ArrayList<Praise>>) subscriber -> {
            ArrayList<Praise> praises = new ArrayList<>();
            try {
                // Owner and biz context follow the same pattern as the comment requests.
                praises = PraiseRepository.getPraises(photoId, mView.getAlbumOwner(), mBizContext);
            } catch (Exception e) {
                Log.w(TAG, "getPraiseList Exception: ", e);
                subscriber.onError(e);
            }
            subscriber.onNext(praises);
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<ArrayList<Praise>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_getpraise_failed);
                        mView.errorToast(errorMessage);
                    }

                    @Override
                    public void onNext(final ArrayList<Praise> praises) {
                        handlePraiseList(praises);
                    }

                    // A separate nickname lookup runs for each praise. The view gets the whole
                    // list again each time a name arrives, so with N praises gotPraiseList is
                    // called up to N times. An empty list is passed to the view directly.
                    private void handlePraiseList(ArrayList<Praise> praises) {
                        if (praises.isEmpty()) {
                            mView.gotPraiseList(praises);
                        }
                        for (int i = 0; i < praises.size(); i++) {
                            getNickname(praises, i, groupId);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Starts one nickname lookup for the praise at index and picks the source from groupId. Null
     * or empty uses ImUtil.getDisplayUserNameByIdRx; otherwise the nickname comes from that group.
     * Example: 3 praises with a non-empty groupId start 3 group lookups, each added to the
     * composite.
     */
    private void getNickname(final ArrayList<Praise> praises, int index, String groupId) {
        // Captured so the callback writes the nickname onto the same object that sits in the list
        // sent to the view.
        final Praise praise = praises.get(index);
        Subscription subscription;
        if (TextUtils.isEmpty(groupId)) {
            subscription = ImUtil.getDisplayUserNameByIdRx(praise.getUri())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.cleanPending();
                            // A failed lookup is only logged; that praise keeps its previous
                            // nickname and this lookup sends no list to the view.
                            Log.e(TAG, e.getMessage());
                        }

                        @Override
                        public void onNext(CharSequence s) {
                            showNickname(s);
                        }

                        private void showNickname(CharSequence identifier) {
                            mView.cleanPending();
                            praise.setNickName(identifier);
                            mView.gotPraiseList(praises);
                        }
                    });
        } else {
            // Group branch: behaves like the branch above, with the name looked up within groupId.
            subscription = ImUtil.getGroupUserNickNameById(groupId, praise.getUri())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.cleanPending();
                            Log.e(TAG, e.getMessage());
                        }

                        @Override
                        public void onNext(CharSequence s) {
                            showNickname(s);
                        }

                        private void showNickname(CharSequence identifier) {
                            mView.cleanPending();
                            praise.setNickName(identifier);
                            mView.gotPraiseList(praises);
                        }
                    });
        }

        mCompositeSubscription.add(subscription);
    }

    /**
     * Releases the composite and with it every tracked request and nickname lookup, so no
     * callbacks from these subscriptions keep running.
     */
    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void postPraise(final Photo photo, final PraiseAction praiseAction) {
        mView.pending();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                requestPraise(subscriber, photo, praiseAction);
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.cleanPending();
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_praise_failed);
                        mView.errorToast(errorMessage);
                        // The inverse of what success would pass: an action of 1 gives true on
                        // success but false here, and any other action gives false on success but
                        // true here.
                        mView.praisePosted(1 != praiseAction.getAction());
                    }

                    @Override
                    public void onNext(Boolean praised) {
                        handlePraised(praised);
                    }

                    // A false result from the repository only clears pending; praisePosted is not
                    // called.
                    private void handlePraised(Boolean praised) {
                        mView.cleanPending();
                        if (praised) {
                            mView.praisePosted(1 == praiseAction.getAction());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Performs the praise call, then starts the sync tasks, and only then emits the result.
     */
    private void requestPraise(Subscriber<? super Boolean> subscriber,
                               Photo photo,
                               PraiseAction praiseAction) {
        boolean praised;
        try {
            praised = PraiseRepository.praise(photo.getPhotoId(),
                    praiseAction,
                    mView.getAlbumOwner(),
                    mBizContext);

            // Sync starts only when the photo has an album id, and it runs whether the repository
            // returned true or false.
            if (photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                // Photo sync runs first, then an album sync for this photo's album, both with the
                // same biz context.
                new PhotoSyncTask(mBizContext).execute();
                String albumId = photo.getAlbumId();
                AlbumSyncTask task = new AlbumSyncTask(albumId, mBizContext);
                if (task != null) {
                    task.execute();
                }
            }
            // Emitted after both execute calls return, so the view hears of the praise only once
            // syncing has been started.
            subscriber.onNext(praised);
        } catch (ResourceException e) {
            Log.w(TAG, "onPostPraise Exception: ", e);
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }

    /**
     * Fetches every comment of the photo through CommentRepository.getAllComments and emits it as
     * one list.
     */
    private void requestComments(Subscriber<? super ArrayList<Comment>> subscriber, String photoId) {
        ArrayList<Comment> commentList = null;
        try {
            commentList = CommentRepository.getAllComments(photoId, mView.getAlbumOwner(),
                    mBizContext);
        } catch (ResourceException e) {
            Log.w(TAG, "getCommentList Exception: ", e);
            subscriber.onError(e);
        }
        subscriber.onNext(commentList);
        subscriber.onCompleted();
    }

    /**
     * Deletes one comment and emits the repository's Boolean.
     */
    private void requestDeleteComment(Subscriber<? super Boolean> subscriber,
                                      Photo photo,
                                      String commentId) {
        try {
            boolean deleted = CommentRepository.deleteComment(photo.getPhotoId(),
                    commentId,
                    mView.getAlbumOwner(),
                    mBizContext);

            // Unlike the add and praise paths, sync is skipped when the repository reports the
            // comment was not deleted.
            if (deleted && photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                new PhotoSyncTask(mBizContext).execute();
                String albumId = photo.getAlbumId();
                AlbumSyncTask task = new AlbumSyncTask(albumId, mBizContext);
                if (task != null) {
                    task.execute();
                }
            }
            subscriber.onNext(deleted);
        } catch (ResourceException e) {
            Log.w(TAG, "deleteComment Exception: ", e);
            subscriber.onError(e);
        }
    }

    /**
     * Adds the comment, stamps the returned copy with a local creation time, starts the sync tasks
     * and emits the returned comment.
     */
    private void requestAddComment(Subscriber<? super Comment> subscriber,
                                   Photo photo,
                                   Comment newComment) {
        Comment commentReturn = null;
        try {
            commentReturn = CommentRepository.addComment(photo.getPhotoId(),
                    newComment,
                    mView.getAlbumOwner(),
                    mBizContext);

            //设置时间
            if (commentReturn != null) {
                // The pattern yields a local timestamp with milliseconds and a numeric zone suffix
                // such as +0800, using the device's default time zone; a new formatter is built
                // per call.
                commentReturn.setCreateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        .format(new Date()));
            }

            // This sync check does not depend on commentReturn, so a null result from the
            // repository still starts both tasks.
            if (photo != null && !TextUtils.isEmpty(photo.getAlbumId())) {
                new PhotoSyncTask(mBizContext).execute();
                String albumId = photo.getAlbumId();
                AlbumSyncTask task = new AlbumSyncTask(albumId, mBizContext);
                if (task != null) {
                    task.execute();
                }
            }
        } catch (ResourceException e) {
            Log.w(TAG, "addComment Exception: ", e);
            subscriber.onError(e);
        }
        subscriber.onNext(commentReturn);
        subscriber.onCompleted();
    }

    /**
     * Like the other handlers, this one calls cleanPending.
     */
    private void handleCommentAdded(Comment comment) {
        mView.cleanPending();
        mView.commentAdded(comment);
    }

    /**
     * The view hears about a delete only when the repository returned true; false just clears the
     * pending state.
     */
    private void handleDeleted(Boolean deleted) {
        mView.cleanPending();
        if (deleted) {
            mView.commentDeleted();
        }
    }

    /**
     * The list is passed to the view exactly as the request emitted it.
     */
    private void handleCommentList(ArrayList<Comment> commentList) {
        mView.cleanPending();
        mView.gotCommentList(commentList);
    }
}
