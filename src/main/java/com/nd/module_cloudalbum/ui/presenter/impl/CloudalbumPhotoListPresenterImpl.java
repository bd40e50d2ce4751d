package com.nd.module_cloudalbum.ui.presenter.impl;

import android.os.Environment;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.http.AlbumApi;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTaskStatus;
import com.nd.module_cloudalbum.sdk.model.result.ResultPatchAlbumInteractions;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumPhotoListPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 相片列表 presenter: an album's photos from the album service, a page at a time (the view is handed
 * all pages loaded so far), the album's interactions, renaming and deleting the album, liking,
 * downloading and deleting photos, and the selfie task's state.
 */
public class CloudalbumPhotoListPresenterImpl implements CloudalbumPhotoListPresenter {

    private static final int PAGE_SIZE = 20;

    private final View mView;
    private final String mBizContextId;
    private final List<PhotoExt> mLoaded = new ArrayList<>();
    private CompositeSubscription mSubscriptions;

    public CloudalbumPhotoListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void getPhotoExtList(final int request, final boolean isLoadMore, final String albumId,
                                final OrderTypePhotos.PhotosType type, final OrderTypePhotos.OrderType orderType) {
        final boolean nextPage = request == View.REQUEST_LOAD_MORE;
        final int offset = nextPage ? mLoaded.size() : 0;
        if (isLoadMore) {
            mView.loading(true);
        }
        run(new Callable<List<PhotoExt>>() {
            @Override
            public List<PhotoExt> call() throws Exception {
                ResultGetPhotoExts result = AlbumHttpClient.getPhotoExts(albumId, null, type, orderType, offset,
                        PAGE_SIZE, mView.getAlbumOwner(), mBizContextId);
                return result == null || result.getItems() == null ? Collections.<PhotoExt>emptyList() : result.getItems();
            }
        }, new Subscriber<List<PhotoExt>>() {
            @Override
            public void onCompleted() {
                mView.loading(false);
            }

            @Override
            public void onError(Throwable e) {
                mView.loading(false);
                mView.setErrorView(message(e, R.string.cloudalbum_err_load_album_failure), nextPage);
            }

            @Override
            public void onNext(List<PhotoExt> page) {
                if (!nextPage) {
                    mLoaded.clear();
                }
                mLoaded.addAll(page);
                mView.setPhotoExtList(new ArrayList<>(mLoaded), page.size() >= PAGE_SIZE, request == View.REQUEST_NORMAL);
            }
        });
    }

    @Override
    public void deleteAlbum(final String albumId, int albumType) {
        mView.pending(R.string.cloudalbum_deleting);
        run(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AlbumHttpClient.deleteAlbum(albumId, mView.getAlbumOwner(), mBizContextId);
                return albumId;
            }
        }, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.errorToast(message(e, R.string.cloudalbum_delete_album_failure));
            }

            @Override
            public void onNext(String id) {
                mView.setDeleteAlbum();
            }
        });
    }

    @Override
    public void editAlbum(final Album album, final String albumName, final Image cover) {
        mView.pending(R.string.cloudalbum_saving);
        run(new Callable<Album>() {
            @Override
            public Album call() throws Exception {
                Album changed = new Album();
                changed.setAlbumId(album.getAlbumId());
                changed.setCategory(album.getCategory());
                changed.setTitle(TextUtils.isEmpty(albumName) ? album.getTitle() : albumName);
                changed.setImage(cover != null ? cover : album.getImage());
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
                mView.sensitiveErrorCallback(e);
                mView.setEditAlbumErrTip(message(e, R.string.cloudalbum_edit_album_failure));
            }

            @Override
            public void onNext(Album updated) {
                mView.updateAlbum(updated);
            }
        });
    }

    @Override
    public void patchAlbumInteractions(final String albumId) {
        run(new Callable<AlbumInteraction>() {
            @Override
            public AlbumInteraction call() throws Exception {
                ResultPatchAlbumInteractions result = AlbumHttpClient.patchAlbumInteraction(albumId, mView.getAlbumOwner(), mBizContextId);
                return result == null || result.getItems() == null || result.getItems().isEmpty()
                        ? new AlbumInteraction() : result.getItems().get(0);
            }
        }, new Subscriber<AlbumInteraction>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AlbumInteraction interaction) {
                mView.setAlbumInteractions(interaction);
            }
        });
    }

    @Override
    public void downloadPhoto(final PhotoExt photoExt) {
        run(new Callable<PhotoExt>() {
            @Override
            public PhotoExt call() throws Exception {
                download(photoExt);
                return photoExt;
            }
        }, new Subscriber<PhotoExt>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.toast(R.string.cloudalbum_download_photo_failed);
            }

            @Override
            public void onNext(PhotoExt done) {
                mView.toast(R.string.cloudalbum_download_success);
                mView.setDownloadDone(done);
            }
        });
    }

    @Override
    public void postPraise(final String photoId, final PraiseAction praiseAction, PhotoExt photo, String albumId) {
        run(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AlbumHttpClient.likePhoto(photoId, praiseAction, mView.getAlbumOwner(), mBizContextId);
                return photoId;
            }
        }, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.errorToast(message(e, R.string.cloudalbum_praise_failure));
            }

            @Override
            public void onNext(String id) {
            }
        });
    }

    @Override
    public void multiDeletePhoto(final List<PhotoExt> photoExtList) {
        mView.pending(R.string.cloudalbum_deleting);
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<String> ids = new ArrayList<>();
                for (PhotoExt photoExt : photoExtList) {
                    ids.add(photoExt.getPhoto().getPhotoId());
                }
                AlbumHttpClient.deletePhotos(ids, mView.getAlbumOwner(), mBizContextId);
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
                mView.setMultDeleteDone(false);
            }

            @Override
            public void onNext(Boolean done) {
                mLoaded.removeAll(photoExtList);
                mView.setMultDeleteDone(true);
            }
        });
    }

    @Override
    public void multiDownloadPhoto(final List<PhotoExt> photoExtList) {
        mView.pending(R.string.cloudalbum_downloading);
        run(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (PhotoExt photoExt : photoExtList) {
                    download(photoExt);
                }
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
                mView.setMultDownloadDone(false);
            }

            @Override
            public void onNext(Boolean done) {
                mView.setMultDownloadDone(true);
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

    /** The service counts the download, then the photo is saved among the device's pictures. */
    private void download(PhotoExt photoExt) throws Exception {
        AlbumHttpClient.getPhotoDownload(photoExt.getPhoto().getPhotoId(), mView.getAlbumOwner(), mBizContextId);
        String url = CommonUtils.getImageNormalUrl(photoExt.getPhoto().getImage().getSrc());
        File dir = mView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, photoExt.getPhoto().getPhotoId() + ".jpg");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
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
