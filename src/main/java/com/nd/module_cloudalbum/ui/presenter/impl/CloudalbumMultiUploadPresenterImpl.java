package com.nd.module_cloudalbum.ui.presenter.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.cs.CsUploader;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumMultiUploadPresenter;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 批量上传: each picked photo goes to the content service, then into the album (the album service's new
 * photo); every upload done is told on the event bus ("action_upload_photo_success", with the count so
 * far), and the view hears how many of how many went in.
 */
public class CloudalbumMultiUploadPresenterImpl implements CloudalbumMultiUploadPresenter {

    private final View mView;
    private final String mBizContextId;
    private CompositeSubscription mSubscriptions;

    public CloudalbumMultiUploadPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void multiUpload(Context context, final String albumId, final ArrayList<String> paths, boolean isOriginal) {
        final int total = paths.size();
        mView.startMultiUploading(total);
        mSubscriptions.add(Observable.fromCallable(() -> {
            ArrayList<String> uploaded = new ArrayList<>();
            for (String path : paths) {
                try {
                    uploaded.add(upload(albumId, path));
                    EventBus.postEvent("action_upload_photo_success", "(" + uploaded.size() + "/" + total + ")");
                } catch (Exception e) {
                    // this photo failed: the others still go in, the view hears the count
                }
            }
            return uploaded;
        }).compose(RxUtil.<ArrayList<String>>applySchedulers()).subscribe(new Subscriber<ArrayList<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanMultiUploading();
                mView.multiUploadDone(total, new ArrayList<String>());
            }

            @Override
            public void onNext(ArrayList<String> uploaded) {
                mView.cleanMultiUploading();
                mView.multiUploadDone(total, uploaded);
            }
        }));
    }

    /** The pilot album gets an album of the service (titled as it, category 4) that the photos then go into. */
    @Override
    public void addAlbumForPilot(final String title, final String pilotAlbumId, final ArrayList<String> paths,
                                 final boolean isOriginal) {
        mSubscriptions.add(Observable.fromCallable(() -> {
            Album album = new Album();
            album.setTitle(title);
            album.setCategory(4);
            album.setPilotAlbumId(pilotAlbumId);
            return AlbumHttpClient.createAlbum(album, mView.getAlbumOwner(), mBizContextId);
        }).compose(RxUtil.<Album>applySchedulers()).subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.addAlbumForPilot(null, paths, isOriginal);
            }

            @Override
            public void onNext(Album album) {
                mView.addAlbumForPilot(album, paths, isOriginal);
            }
        }));
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /** Uploads the picked file (its path or file address) and adds it to the album: the new photo's id. */
    private String upload(String albumId, String path) throws Exception {
        Uri uri = Uri.parse(path);
        String file = "file".equals(uri.getScheme()) ? uri.getPath() : path;
        Dentry dentry = CsUploader.uploadFileSync(file, mBizContextId);
        Image image = new Image();
        image.setSrc("dentry://" + dentry.getDentryId());
        Photo photo = new Photo();
        photo.setAlbumId(albumId);
        photo.setImage(image);
        return AlbumHttpClient.uploadPhoto(photo, mView.getAlbumOwner(), mView.getPhotoTask(), mBizContextId).getPhotoId();
    }
}
