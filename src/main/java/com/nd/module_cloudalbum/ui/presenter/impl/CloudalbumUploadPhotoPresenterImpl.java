/*
 * Backs an upload-to-cloud-album screen. Each public operation wraps a blocking repository call in
 * an Observable, runs it under RxUtil.applySchedulers(), and reports the outcome to callbacks on
 * the View; all but addAlbumForPilot first show a pending indicator. Every subscription is added
 * to one CompositeSubscription, which onDestroy unsubscribes. Two pieces of state outlive single
 * calls: albumList, which getCloudalbumList appends to, and mTmpImgPath, which the path-based
 * uploadPhoto sets when it compresses an image, getSession later reads, and the upload outcome
 * handlers may delete. The view also supplies the album owner and photo task that the repository
 * calls take.
 */
package com.nd.module_cloudalbum.ui.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.error.ErrorReporter;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.session.Session;
import com.nd.module_cloudalbum.sdk.bean.session.SessionAndScalePath;
import com.nd.module_cloudalbum.sdk.constant.exceptions.UploadPhotoException;
import com.nd.module_cloudalbum.sdk.domain.album.AlbumRepository;
import com.nd.module_cloudalbum.sdk.domain.album.PhotoRepository;
import com.nd.module_cloudalbum.sdk.domain.album.SessionRepository;
import com.nd.module_cloudalbum.sdk.http.dao.sync.AlbumSyncTask;
import com.nd.module_cloudalbum.sdk.http.dao.sync.PhotoSyncTask;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 上传照片到云相册的presenter实现层
 */
public class CloudalbumUploadPhotoPresenterImpl implements CloudalbumUploadPhotoPresenter {
    private static final String TAG = "UploadPhotoPresenter";
    /**
     * The view receives every result. It is also queried for the album owner and photo task inside
     * Observable.create, so those getters run on whatever subscription thread applySchedulers()
     * selects.
     */
    private final View pView;
    /**
     * Forwarded unchanged to every repository, session and sync call made by this presenter.
     */
    private String mBizContextId;
    /**
     * Path of the compressed copy produced by the path-based uploadPhoto. It is null until that
     * method runs and is reset to null by onDestroy. It is written inside the Observable and read
     * from the subscriber callbacks and from getSession.
     */
    private String mTmpImgPath;

    /**
     * Each getCloudalbumList call appends its albums here with addAll, and nothing in this class
     * clears the list. The list handed to the view therefore holds every batch this presenter has
     * loaded.
     */
    private final ArrayList<Album> albumList = new ArrayList<Album>();

    private CompositeSubscription mCompositeSubscription;

    public CloudalbumUploadPhotoPresenterImpl(View pView, String bizContextId) {
        this.pView = pView;
        this.mBizContextId = bizContextId;
        // The field is still null at this point, so the composite that every later add() uses is
        // whatever this helper returns for null.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void addAlbum(final String albumName) {
        // The pending indicator shown here is cleared in both onAlbumAdded and onError, so each
        // outcome removes it.
        pView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Album album = AlbumRepository.createAlbum(albumName, 0, pView.getAlbumOwner(),mBizContextId);
                    subscriber.onNext(album);
                } catch (ResourceException e) {
                    Log.w(TAG, "addAlbum Exception: ", e);
                    subscriber.onError(e);
                }
                // This also runs after onError. RxJava 1's subscribe wraps the subscriber so that
                // terminal events after the first are ignored, which means the view sees only the
                // error.
                subscriber.onCompleted();
            }
        }) .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        // Sensitive errors go to a dedicated callback instead of the add-album
                        // error tip.
                        if(ErrorReporter.isSensitiveError(e)){
                            pView.sensitiveErrorCallback(e);
                        }else {
                            // The tip text comes from the exception, with the add-album-failure
                            // string resource passed alongside it.
                            String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_add_album_failure);
                            pView.setAddAlbumErrTip(errorMsg);
                        }
                    }

                    @Override
                    public void onNext(Object album) {
                        onAlbumAdded((Album) album);
                    }

                    void onAlbumAdded(Album album){
                        pView.cleanPending();
                        pView.addAlbum(album);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void addAlbumForPilot(final String albumName,final String pilotAlbumId) {
        // Unlike addAlbum, no pending indicator is shown here, yet both outcome paths still call
        // cleanPending.
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Album album = AlbumRepository.createPilotAlbum(albumName, pilotAlbumId, 4, pView.getAlbumOwner(), mBizContextId);
                    // A null album is only logged and is still emitted. The view's
                    // addAlbumForPilot can therefore receive null on a successful call.
                    if(album != null) {
                        Log.i("云相册", "预置相册 创建对应的实体相册 成功，pilotAlbumId-->" + pilotAlbumId + " , albumId-->" + album.getAlbumId());
                    } else {
                        Log.i("云相册", "预置相册 创建对应的实体相册 为空，pilotAlbumId-->" + pilotAlbumId);
                    }

                    subscriber.onNext(album);
                } catch (ResourceException e) {
                    Log.w(TAG, "addAlbumForPilot Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        //なにもしない。
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        if (ErrorReporter.isSensitiveError(e)) {
                            pView.sensitiveErrorCallback(e);
                        }
                        // Failure is reported through the same callback with null, after any
                        // sensitive-error handling. The view cannot tell an error apart from a
                        // null repository result.
                        pView.addAlbumForPilot(null);
                    }

                    @Override
                    public void onNext(Object album) {
                        onPilotAlbumAdded((Album) album);
                    }

                    void onPilotAlbumAdded(Album album) {
                        pView.cleanPending();
                        pView.addAlbumForPilot(album);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Deletes whatever file mTmpImgPath names at the moment of the call, so it must run before the
     * field is reassigned by a later upload.
     */
    private void deleteTmpImgFile() {
        FileUtil.deleteFile(mTmpImgPath);
    }

    @Override
    public void getCloudalbumList(final boolean isFromUser) {
        // The pending indicator is cleared in onCompleted on success and in onError on failure.
        pView.pending(R.string.cloudalbum_loading);
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    AlbumOwner owner = pView.getAlbumOwner();
                    // The two string values built here form the filter list passed to
                    // getAlbumsByList. They are fixed and do not depend on isFromUser.
                    List<String> list = new ArrayList<>();
                    list.add(String.valueOf(0));
                    list.add(String.valueOf(1));
                    List<Album> albumsByList = AlbumRepository.getAlbumsByList(list, owner,isFromUser,mBizContextId);
                    subscriber.onNext(albumsByList);
                } catch (Exception e) {
                    Log.w(TAG, "getCloudalbumList Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })  .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The view gets the list only once the stream completes, after onNext has
                        // appended the new batch. On error, completion is ignored, so the view
                        // gets a toast and no list.
                        pView.cleanPending();
                        pView.receiveAlbumListForUpload(albumList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_get_album_list_failure);
                        pView.toast(errorMsg);
                    }

                    @Override
                    public void onNext(Object objects) {
                        onAlbumListReceived((List<Album>) objects);
                    }

                    void onAlbumListReceived(List<Album> albums){
                        // A null or empty result leaves albumList unchanged, but onCompleted still
                        // hands the view the previously accumulated list.
                        if(albums != null && !albums.isEmpty()){
                            albumList.addAll(albums);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getSession(final String originalImgPath) {
        // The pending indicator is cleared only on error. On success it stays up after gotSession,
        // and clearing it is left to later callbacks.
        pView.pending(R.string.cloudalbum_uploading);
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Session session = SessionRepository.getInstance().getSession(mBizContextId);
                    // This pairs the session with mTmpImgPath as it stands now. That value is set
                    // only by the path-based uploadPhoto and is null if no compression has run
                    // since construction or onDestroy.
                    SessionAndScalePath sessionAndScalePath = new SessionAndScalePath(session, mTmpImgPath);
                    subscriber.onNext(sessionAndScalePath);
                } catch (DaoException e) {
                    Log.w(TAG, "getSession Exception: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })  .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_add_album_failure);
                        pView.setAddAlbumErrTip(errorMsg);
                    }

                    @Override
                    public void onNext(Object sessionAndScalePathObj) {
                        onSessionReceived((SessionAndScalePath) sessionAndScalePathObj);
                    }

                    void onSessionReceived(SessionAndScalePath sessionAndScalePath) {
                        pView.gotSession(sessionAndScalePath);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void onDestroy() {
        // Unsubscribing stops delivery of any in-flight results to the view. Clearing the path
        // means a later deleteTmpImgFile no longer refers to the old file.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
        mTmpImgPath = null;
    }

    @Override
    public void uploadPhoto(final Dentry dentry, final String albumId,
                                 final String description, final String originId, final String photoId) {
        // Uploads an already-stored Dentry. Any failure clears the pending indicator and shows
        // either the sensitive-error callback or an error toast.
        pView.pending(R.string.cloudalbum_uploading);
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    Photo photo = PhotoRepository.uploadDentryPhoto(dentry, albumId, description, originId,
                            photoId, pView.getAlbumOwner(), pView.getPhotoTask(), mBizContextId);
                    // Both syncs run only when a photo came back: first PhotoSyncTask, then
                    // AlbumSyncTask for the album the server put the photo in. A null photo skips
                    // both syncs but is still emitted, so closeView receives null.
                    if (null != photo) {
                        new PhotoSyncTask(mBizContextId).sync();
                        String photoAlbumId = photo.getAlbumId();
                        AlbumSyncTask task = new AlbumSyncTask(photoAlbumId, mBizContextId);
                        if (null != task) {
                            task.sync();
                        }
                    }
                    subscriber.onNext(photo);
                } catch (ResourceException e) {
                    Log.w(TAG, "uploadPhoto ResourceException: ", e);
                    subscriber.onError(e);
                } catch (DaoException e) {
                    Log.w(TAG, "uploadPhoto DaoException: ", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        pView.cleanPending();
                        if(ErrorReporter.isSensitiveError(e)){
                            pView.sensitiveErrorCallback(e);
                        }else{
                            // The toast text comes from the exception, with the upload-failure
                            // resource passed alongside it.
                            String errorMsg = ExceptionUtils.getExceptionMessage(e, R.string.cloudalbum_upload_photo_failure);
                            pView.errorToast(errorMsg);
                        }
                    }

                    @Override
                    public void onNext(Object photoObj) {
                       onPhotoUploaded((Photo) photoObj);
                    }

                    void onPhotoUploaded(Photo photo){
                        pView.cleanPending();
                        pView.closeView(photo);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 上传照片到云相册
     * @param albumId 需要上传照片的相册Id
     * @param originalImgPath 图片的原始路径, 用于读取图片并压缩
     * @param description 图片描述
     * @param source 图片来源
     */
    @Override
    public void uploadPhoto(final String albumId, final String originalImgPath,
                                 final String description, final String source,
                                 final boolean isFromUser) {
        // Compresses the local image, uploads it, syncs photos and the target album, then closes
        // the view. A DaoException with status 400 takes a separate first-upload path, and every
        // error deletes the compressed copy.
        Log.i("Robin", "预置相册 准备上传到预置相册，UploadPhotoPresenter, albumId-->" + albumId);
        pView.pending(R.string.cloudalbum_uploading);
        Subscription subscription = Observable.create(new OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    //压缩图片
                    mTmpImgPath = BitmapUtils.
                            compressImageByPixel(AppFactory.instance().getApplicationContext(), originalImgPath, isFromUser);
                    // If compression yields an empty or null path, the original file is uploaded
                    // instead. For example, compressImageByPixel returning "" makes the upload use
                    // originalImgPath.
                    Photo photo = PhotoRepository.uploadPhoto(albumId, TextUtils.isEmpty(mTmpImgPath) ? originalImgPath : mTmpImgPath
                            , description, source, pView.getAlbumOwner(), pView.getPhotoTask(), mBizContextId);
                    // Here a null photo counts as an error, unlike the Dentry variant, which emits
                    // it.
                    if (photo == null) {
                        subscriber.onError(null);
                    } else {
                        // Photo sync runs before album sync, and both are blocking calls that
                        // finish before onNext. A sync exception of the caught types therefore
                        // turns an upload that already succeeded into an error.
                        new PhotoSyncTask(mBizContextId).sync();
                        String photoAlbumId = photo.getAlbumId();
                        new AlbumSyncTask(photoAlbumId, mBizContextId).sync();
                        subscriber.onNext(photo);
                    }
                } catch (ResourceException e) {
                    Log.w(TAG, "uploadPhoto ResourceException: ", e);
                    subscriber.onError(e);
                } catch (DaoException e) {
                    Log.w(TAG, "uploadPhoto DaoException: ", e);
                    if (e.getStatus().getCode() == 400) {//空结果交给首次上传处理
                        // In this case neither the pending indicator nor the compressed file is
                        // cleaned up in this stream; firstUpload takes over.
                        subscriber.onNext(null);
                    }else{
                        subscriber.onError(e);
                    }
                } catch (UploadPhotoException uploadPhotoException) {
                    // Only the three checked exception types are caught. Any other exception
                    // leaves this try block unhandled here.
                    subscriber.onError(uploadPhotoException);
                }
            }
        }).compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The compressed copy is removed before the view is told, so every failure
                        // discards it whatever the error kind.
                        deleteTmpImgFile();
                        if(ErrorReporter.isSensitiveError(e)){
                            pView.sensitiveErrorCallback(e);
                        }else {
                            // Unlike the Dentry variant, the toast always uses the fixed
                            // upload-failure resource rather than a message taken from the
                            // exception.
                            pView.errorToast(R.string.cloudalbum_upload_photo_failure);
                        }
                        pView.cleanPending();
                    }

                    @Override
                    public void onNext(Object photoObj) {
                        onPhotoUploadedToAlbum((Photo) photoObj);
                    }

                    void  onPhotoUploadedToAlbum(Photo photo){
                        // Null arrives only from the status-400 branch. The pending indicator, the
                        // compressed file and mTmpImgPath all stay in place, which is the path
                        // getSession later pairs with a session.
                        if (photo == null) {
                            pView.firstUpload();
                        } else {
                            //删除已上传成功的临时图片文件
                            deleteTmpImgFile();
                            // The temp file is deleted before closing, so onDestroy's reset of
                            // mTmpImgPath does not leave a compressed copy behind after a
                            // successful upload.
                            pView.cleanPending();
                            pView.closeView(photo);
                        }
                    }
                });
        // The subscription is tracked so that onDestroy can stop result delivery while the upload
        // is still running.
        mCompositeSubscription.add(subscription);
    }

}
