package com.nd.module_cloudalbum.ui.presenter.impl;

import android.os.Environment;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchPhotoInteractions;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoOrgPresenter;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The photo view's presenter for an org album's photos: saving a photo from the device's copy and
 * the interactions (likes, comments, downloads) of several photos at once.
 */
public class CloudalbumScanPhotoOrgPresenterImpl implements CloudalbumScanPhotoOrgPresenter {

    private final View mView;
    private final String mBizContextId;
    private CompositeSubscription mSubscriptions;

    public CloudalbumScanPhotoOrgPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    /** The local copy's file of the photo is saved among the device's pictures. */
    @Override
    public void downloadPhotoByCache(final Photo photo) {
        mView.loadingPhotoInteraction(R.string.cloudalbum_loading);
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File dir = mView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, photo.getPhotoId() + ".jpg");
                try (InputStream in = new FileInputStream(photo.getImage().getSyncLocalPath());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            }
        }, new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                mView.dismissLoadingPhotoInteraction();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingPhotoInteraction();
                mView.toast(R.string.cloudalbum_download_photo_failed);
            }

            @Override
            public void onNext(Boolean done) {
                mView.downPhotoSuccess();
            }
        });
    }

    @Override
    public void getPhotoInteraction(final List<String> photoIdList, final AlbumOwner albumOwner) {
        run(new Callable<List<PhotoInteraction>>() {
            @Override
            public List<PhotoInteraction> call() throws Exception {
                ResultPatchPhotoInteractions result = AlbumHttpClient.patchPhotoInteractions(photoIdList, albumOwner, mBizContextId);
                return result == null || result.getItems() == null ? new ArrayList<PhotoInteraction>() : result.getItems();
            }
        }, new Subscriber<List<PhotoInteraction>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.gotPhotoInteractionFailure();
            }

            @Override
            public void onNext(List<PhotoInteraction> interactions) {
                mView.gotPhotoInteractionSuccess(interactions);
            }
        });
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    private <T> void run(final Callable<T> request, Subscriber<T> subscriber) {
        mSubscriptions.add(Observable.fromCallable(request).compose(RxUtil.<T>applySchedulers()).subscribe(subscriber));
    }
}
