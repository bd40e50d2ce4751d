package com.nd.module_cloudalbum.ui.presenter.impl;

import android.os.Environment;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.http.AlbumApi;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumScanPhotoPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 看图 presenter: a photo (by its id) and its album from the album service, deleting, downloading and
 * editing the photo, making it the album's cover, the owner's portrait and the selfie task's state.
 */
public class CloudalbumScanPhotoPresenterImpl implements CloudalbumScanPhotoPresenter {

    private final View mView;
    private final String mBizContextId;
    private CompositeSubscription mSubscriptions;

    public CloudalbumScanPhotoPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    /** The page hands the photo's id here (see CloudalbumScanPhotoActivity.initData). */
    @Override
    public void getAlbumAndPhotoExtList(final String photoId, final OrderTypePhotos.PhotosType photosType,
                                        final OrderTypePhotos.OrderType orderType) {
        mView.loading(true);
        final Album[] album = new Album[1];
        run(new Callable<List<PhotoExt>>() {
            @Override
            public List<PhotoExt> call() throws Exception {
                ResultGetPhotoExts result = AlbumHttpClient.getPhotoExts(null, photoId, photosType, orderType, 0, 1,
                        mView.getAlbumOwner(), mBizContextId);
                List<PhotoExt> photos = result == null || result.getItems() == null
                        ? new ArrayList<PhotoExt>() : result.getItems();
                if (!photos.isEmpty() && !TextUtils.isEmpty(photos.get(0).getPhoto().getAlbumId())) {
                    ResultGetAlbums albums = AlbumHttpClient.getAlbums(photos.get(0).getPhoto().getAlbumId(), null, null,
                            mView.getAlbumOwner(), mBizContextId);
                    if (albums != null && albums.getItems() != null && !albums.getItems().isEmpty()) {
                        album[0] = albums.getItems().get(0);
                    }
                }
                return photos;
            }
        }, new Subscriber<List<PhotoExt>>() {
            @Override
            public void onCompleted() {
                mView.loading(false);
            }

            @Override
            public void onError(Throwable e) {
                mView.loading(false);
                mView.errorToast(message(e, R.string.cloudalbum_err_load_album_failure));
            }

            @Override
            public void onNext(List<PhotoExt> photos) {
                mView.setAlbumAndPhotoExtList(album[0], photos);
            }
        });
    }

    @Override
    public void deletePhoto(final Photo photo) {
        mView.pending(R.string.cloudalbum_deleting);
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                AlbumHttpClient.deletePhotos(Arrays.asList(photo.getPhotoId()), mView.getAlbumOwner(), mBizContextId);
                return true;
            }
        }, new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.errorToast(message(e, R.string.cloudalbum_delete_photo_failure));
            }

            @Override
            public void onNext(Boolean done) {
                mView.deletePhotoSuccessful();
            }
        });
    }

    /** The service counts the download, then the photo is saved among the device's pictures. */
    @Override
    public void downloadPhoto(final Photo photo, final boolean isOriginal, String cutScale) {
        run(new Callable<Photo>() {
            @Override
            public Photo call() throws Exception {
                AlbumHttpClient.getPhotoDownload(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
                String url = CommonUtils.getImageNormalUrl(photo.getImage().getSrc());
                File dir = mView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, photo.getPhotoId() + ".jpg");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return photo;
            }
        }, new Subscriber<Photo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.toast(R.string.cloudalbum_download_photo_failed);
            }

            @Override
            public void onNext(Photo done) {
                mView.photoDownloaded();
            }
        });
    }

    @Override
    public void editPhoto(final Photo photo, final String photoName, final String description, String tags, String location) {
        mView.pending(R.string.cloudalbum_saving);
        run(new Callable<Photo>() {
            @Override
            public Photo call() throws Exception {
                photo.setTitle(photoName);
                photo.setDescription(description);
                return AlbumHttpClient.updatePhoto(photo, mView.getAlbumOwner(), mBizContextId);
            }
        }, new Subscriber<Photo>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.sensitiveErrorCallback(e);
            }

            @Override
            public void onNext(Photo updated) {
                mView.updatePhoto(updated);
            }
        });
    }

    @Override
    public void setCoverPhoto(final Album album, final Image cover) {
        mView.pending(R.string.cloudalbum_saving);
        run(new Callable<Album>() {
            @Override
            public Album call() throws Exception {
                Album changed = new Album();
                changed.setAlbumId(album.getAlbumId());
                changed.setCategory(album.getCategory());
                changed.setTitle(album.getTitle());
                changed.setImage(cover);
                return AlbumHttpClient.updateAlbum(changed, mView.getAlbumOwner(), mBizContextId);
            }
        }, new Subscriber<Album>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.errorToast(message(e, R.string.cloudalbum_edit_album_failure));
            }

            @Override
            public void onNext(Album updated) {
                mView.coverSuccess(updated);
            }
        });
    }

    @Override
    public void refreshPortraitPhoto() {
        run(new Callable<PhotoExt>() {
            @Override
            public PhotoExt call() throws Exception {
                return AlbumHttpClient.getPortrait(mView.getAlbumOwner(), mBizContextId);
            }
        }, new Subscriber<PhotoExt>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PhotoExt portrait) {
                mView.setPortraitData(portrait);
            }
        });
    }

    @Override
    public void getErpSelfiesStatus() {
        mSubscriptions.add(AlbumApi.getErpSelfiesStatus(mBizContextId).subscribe(new Subscriber<ResultGetTaskStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultGetTaskStatus result) {
                mView.getErpSelfiesSuccess(result);
            }
        }));
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /** Runs the request off the main thread and hands its answer to the subscriber on it. */
    private <T> void run(final Callable<T> request, Subscriber<T> subscriber) {
        mSubscriptions.add(Observable.fromCallable(request).compose(RxUtil.<T>applySchedulers()).subscribe(subscriber));
    }

    private String message(Throwable e, int defaultResId) {
        return e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage()
                : mView.getContext().getString(defaultResId);
    }
}
