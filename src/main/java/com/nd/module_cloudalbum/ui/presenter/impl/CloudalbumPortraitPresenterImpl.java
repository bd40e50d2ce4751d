/*
 * Loads a user's portrait photo, the users who praised it and a selfie task status, and passes
 * them to a view. getPortraits fetches the portrait through AlbumApi. When the photo has an id it
 * chains into getMutualLove, which keeps the view pending until the praise list arrives.
 * requestMutualLove packs the praisers into a UserInfo list whose last element holds the praise
 * total instead of a user, and handleMutualLove strips that element off into setLoveCount. Every
 * subscription goes into mSubscriptions, released by onDestroy.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.Praise;
import com.nd.module_cloudalbum.sdk.bean.UserInfo;
import com.nd.module_cloudalbum.sdk.domain.album.PraiseRepository;
import com.nd.module_cloudalbum.sdk.http.AlbumApi;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPraise;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPortraitPresenter;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 肖像view 操作相关presenter实现
 */

public class CloudalbumPortraitPresenterImpl implements CloudalbumPortraitPresenter {
    /**
     * Receives every callback and supplies the album owner for the portrait and praise requests.
     */
    private final View mView;

    /**
     * Holds every subscription started here so that onDestroy can release them at once.
     */
    private CompositeSubscription mSubscriptions;
    private static final String TAG = "PortraitPresenter";
    /**
     * Passed to every AlbumApi and PraiseRepository call.
     */
    private String mBizContextId;

    public CloudalbumPortraitPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void getErpSelfiesStatus() {
        // No schedulers are composed here, unlike getMutualLove. onError is empty, so on failure
        // the view gets no callback at all.
        Subscription subscription = AlbumApi.getErpSelfiesStatus(mBizContextId)
                .subscribe(new Subscriber<ResultGetTaskStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultGetTaskStatus resultGetTaskStatus) {
                        onErpSelfiesStatusLoaded(resultGetTaskStatus);
                    }

                    private void onErpSelfiesStatusLoaded(ResultGetTaskStatus result) {
                        mView.getErpSelfiesSuccess(result);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getMutualLove(final String photoId) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<UserInfo>>() {
            @Override
            public void call(Subscriber<? super List<UserInfo>> subscriber) {
                requestMutualLove(subscriber, photoId);
            }
        })
                .compose(RxUtil.<List<UserInfo>>applySchedulers())
                .subscribe(new Subscriber<List<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        // Pending is cleared on completion, after showMutualLove, rather than in
                        // onNext.
                        mView.cleanPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_portrait_love_failed);
                        mView.toast(errorMessage);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(List<UserInfo> uids) {
                        handleMutualLove(uids);
                    }

                    // The last element is the count marker. Example: total 5 with items "11" and
                    // "12" gives [11, 12, 5], so the love count is 5 and the view shows [11, 12].
                    // A null list skips the count and reaches showMutualLove as null.
                    private void handleMutualLove(List<UserInfo> users) {
                        if (users != null && !users.isEmpty()) {
                            // The long total is converted to int through its string form.
                            int total = Integer.parseInt(users.get(users.size() - 1).getmUid() + "");
                            mView.setLoveCount(total);
                            users.remove(users.size() - 1);
                        }
                        mView.showMutualLove(users);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getPortraits() {
        // Portrait for the album owner the view reports at call time.
        Subscription subscription = AlbumApi.getPortraits(mView.getAlbumOwner(), mBizContextId)
                .subscribe(new Subscriber<PhotoExt>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default portrait is loaded before the error toast, so the view is
                        // never left without an image.
                        mView.loadDefaultPortraitOnError();
                        String errorMessage = ExceptionUtils.getExceptionMessage(e,
                                R.string.cloudalbum_portrait_failed);
                        mView.toast(errorMessage);
                        mView.cleanPending();
                    }

                    @Override
                    public void onNext(PhotoExt photoExt) {
                        handlePortrait(photoExt);
                    }

                    // setPortraitData is called even for null. Pending stays set while the chained
                    // getMutualLove runs; otherwise it is cleared here.
                    private void handlePortrait(PhotoExt photoExt) {
                        mView.setPortraitData(photoExt);
                        if (photoExt != null && !TextUtils.isEmpty(photoExt.getPhoto().getPhotoId())) {
                            getMutualLove(photoExt.getPhoto().getPhotoId());
                        } else {
                            mView.cleanPending();
                        }
                    }
                });
        mSubscriptions.add(subscription);


    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /**
     * Turns the praise result into the UserInfo list described at handleMutualLove, or emits null
     * when there are no praises.
     */
    private void requestMutualLove(Subscriber<? super List<UserInfo>> subscriber, String photoId) {
        ResultGetPraise praises;
        try {
            praises = PraiseRepository.getPraiseResult(photoId,
                    mView.getAlbumOwner(),
                    mBizContextId);

            // A total of zero or less emits null instead of an empty list.
            if (praises.getTotal() > 0) {
                List<UserInfo> userList = new ArrayList<>();

                for (Praise praise : praises.getItems()) {
                    UserInfo info = new UserInfo();
                    // The trimmed uri is parsed as a long; a uri that is not a decimal number
                    // throws NumberFormatException, which the ResourceException catch does not
                    // handle.
                    info.setmUid(Long.parseLong(praise.getUri().trim()));
                    userList.add(info);
                }
                UserInfo totalNum = new UserInfo();
                // The server's total, which may exceed the number of items returned, is appended
                // as the final element.
                totalNum.setmUid(praises.getTotal());//总数
                userList.add(totalNum);
                subscriber.onNext(userList);
            } else {
                subscriber.onNext(null);
            }
        } catch (ResourceException e) {
            Log.w(TAG, "getMutualLove Exception: ", e);
            subscriber.onError(e);
        }
        subscriber.onCompleted();
    }
}
