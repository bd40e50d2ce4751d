package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.util.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 相册列表 presenter: the view's owner's albums from the album service (portfolios, category 2,
 * apart from the albums), adding, renaming and deleting an album.
 */
public class CloudalbumListPresenterImpl implements CloudalbumListPresenter {

    /** 组集: albums of this category are shown in the list's header, not as albums. */
    private static final int CATEGORY_PORTFOLIO = 2;

    private final View mView;
    private final String mBizContextId;
    private CompositeSubscription mSubscriptions;

    public CloudalbumListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId = bizContextId;
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
    }

    @Override
    public void getCloudalbumList(boolean isRefresh) {
        mView.loading(isRefresh);
        run(new Callable<List<Album>>() {
            @Override
            public List<Album> call() throws Exception {
                ResultGetAlbums result = AlbumHttpClient.getAlbums(null, null, null, mView.getAlbumOwner(), mBizContextId);
                return result == null || result.getItems() == null ? new ArrayList<Album>() : result.getItems();
            }
        }, new Subscriber<List<Album>>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.errorToast(message(e, R.string.cloudalbum_get_album_list_failure));
            }

            @Override
            public void onNext(List<Album> all) {
                List<Album> albums = new ArrayList<>();
                List<Album> portfolios = new ArrayList<>();
                for (Album album : all) {
                    (album.getCategory() == CATEGORY_PORTFOLIO ? portfolios : albums).add(album);
                }
                mView.setAlbumList(albums);
                mView.setCategorySpecialAlbumList(portfolios);
            }
        });
    }

    @Override
    public void addAlbum(final String albumName) {
        mView.pending();
        run(new Callable<Album>() {
            @Override
            public Album call() throws Exception {
                Album album = new Album();
                album.setTitle(albumName);
                return AlbumHttpClient.createAlbum(album, mView.getAlbumOwner(), mBizContextId);
            }
        }, new Subscriber<Album>() {
            @Override
            public void onCompleted() {
                mView.cleanPending();
            }

            @Override
            public void onError(Throwable e) {
                mView.cleanPending();
                mView.setAddAlbumErrTip(message(e, R.string.cloudalbum_add_album_failure));
            }

            @Override
            public void onNext(Album album) {
                mView.addAlbum(album);
            }
        });
    }

    @Override
    public void deleteAlbum(final String albumId) {
        mView.pending();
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
        mView.pending();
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
                mView.setEditAlbumErrTip(message(e, R.string.cloudalbum_edit_album_failure));
            }

            @Override
            public void onNext(Album updated) {
                mView.updateAlbum(updated);
            }
        });
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    /** Runs the request off the main thread and hands its answer to the subscriber on it. */
    private <T> void run(final Callable<T> request, Subscriber<T> subscriber) {
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> s) {
                try {
                    s.onNext(request.call());
                    s.onCompleted();
                } catch (Exception e) {
                    s.onError(e);
                }
            }
        }).compose(RxUtil.<T>applySchedulers()).subscribe(subscriber));
    }

    private String message(Throwable e, int defaultResId) {
        return e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage()
                : mView.getContext().getString(defaultResId);
    }
}
