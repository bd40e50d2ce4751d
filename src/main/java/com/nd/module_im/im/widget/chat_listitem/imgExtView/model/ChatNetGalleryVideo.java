/*
 * Describes a chat video hosted on the network and resolves it to a playable local file Uri.
 * getPlayUri tries three sources in order: the file at the message's local path, the file from a
 * download of the same URL already recorded by the download manager, and finally a fresh download
 * into that local path. The download is wrapped as an Rx stream that listens to download-manager
 * events for this URL only, forwards progress to the gallery loader callback and emits the
 * finished file's Uri. The local path and md5 stored at creation drive both the file check and the
 * download request.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChatNetGalleryVideo extends NetGalleryVideo implements IChatGalleryData, Serializable {

    private String mLocalMsgId;

    private String mLocalPath;

    private String mMd5;

    /**
     * newVideo passes the thumbnail Uri as the first argument and the video Uri as the second;
     * both go straight to the base constructor.
     */
    protected ChatNetGalleryVideo(Uri DownloadUri, Uri playUri, String localMsgId, String localPath, String md5) {

        super(DownloadUri, playUri);

        mLocalMsgId = localMsgId;
        mLocalPath = localPath;
        mMd5 = md5;
    }

    @Override
    public String getLocalMsgId() {
        return mLocalMsgId;
    }

    public String getLocalPath() {

        return mLocalPath;
    }

    public String getMd5() {
        return mMd5;
    }

    @Override
    public Observable<Uri> getPlayUri(final Context context, final IGalleryVideoLoader.Callback callback) {

        // newVideo rejects an empty local path, so this File can be built; an existing file is
        // returned without touching the download manager.
        File video = new File(this.mLocalPath);

        if (video.exists()) {
            return Observable.just(Uri.fromFile(video));
        }

        // Second source, a recorded download for this URL: its file is used only if the pair's
        // flag is true, the info is present and the file still exists, otherwise a new download
        // starts.
        return DownloadManager.INSTANCE.getDownloadInfoObs(context,
                BaseDownloadInfo.class, originVideoUri.toString())
                .flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Uri>>() {

                    @Override
                    public Observable<Uri> call(Pair<Boolean, IDownloadInfo> pair) {

                        if (pair.first && pair.second != null) {
                            File file = new File(pair.second.getFilePath());
                            if (file.exists()) {
                                return Observable.just(Uri.fromFile(file));
                            }
                        }

                        return download(context, callback);
                    }
                });
    }

    private Observable<Uri> download (final Context context, final IGalleryVideoLoader.Callback callback) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                // Events whose URL differs from originVideoUri are ignored, so other downloads
                // running at the same time cannot end or feed this stream.
                final DownloadObserver.OnDownloadLisener onDownloadLisener =new DownloadObserver.OnDownloadLisener() {
                    @Override
                    public void onPause(String s) {
                        if (originVideoUri.toString().equals(s)) {
                            // A paused download completes the stream without emitting, so the
                            // caller gets no Uri and no error.
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onComplete(final String url) {
                        if (originVideoUri.toString().equals(url)) {

                            // The value emitted is the URL, not a file; the map step below turns
                            // it into a file Uri.
                            RxUtils.startAction(new Action0() {
                                @Override
                                public void call() {
                                    subscriber.onNext(url);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(String url, long l, long l1) {
                        if (originVideoUri.toString().equals(url)) {
                            // The listener's two numbers reach the callback in reverse order: its
                            // third argument first, then its second.
                            callback.onProgress(l1, l);
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                        if (originVideoUri.toString().equals(s)) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(String s, int i) {
                        // Only errors for this video's URL end this stream.
                        if (originVideoUri.toString().equals(s)) {
                            subscriber.onError(new Throwable("down fail! url=" + s));
                        }
                    }
                };

                DownloadManager.INSTANCE.registerDownloadListener(context, onDownloadLisener);

                // When the subscriber unsubscribes, the listener registered just above is removed
                // from the download manager.
                subscriber.add(new Subscription() {
                    @Override
                    public void unsubscribe() {
                        DownloadManager.INSTANCE.unregisterDownloadListener(onDownloadLisener);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return false;
                    }
                });

                // The download targets the message's local path, split into file name and parent
                // directory, so a later getPlayUri call finds the file there directly.
                File temp = new File(mLocalPath);

                DownloadOptions options = new DownloadOptionsBuilder().fileName(temp.getName())
                        .parentDirPath(temp.getParent())
                        .forceOverride(true)
                        .needNotificationBar(false)
                        .detectNetworkType(true)
                        .tempFileNameStragedy(new ChatVideoTempFileNameStragedy())
                        .build();

                // The md5 is sent with the request; newVideo allows it to be null.
                DownloadManager.INSTANCE.start(context, originVideoUri.toString(), mMd5, options);
            }
        }).map(new Func1<String, Uri>() {
            @Override
            public Uri call(String url) {

                // Looks up the completed URL's record to get its file path; a missing record,
                // empty path, missing file or thrown exception all yield null.
                try {

                    IDownloadInfo downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);

                    if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFilePath())) {

                        File file = new File(downloadInfo.getFilePath());

                        if (file.exists()) {
                            return Uri.fromFile(file);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                Logger.w("ChatNetGalleryVideo", "download doOnError" + " originVideoUri=" + originVideoUri.toString() + " error=" + throwable.getMessage());
            }
        });
    }

    /**
     *
     * @param thumbUri 缩略图Uri
     * @param videoUri 视频播放Uri
     * @param localMsgId 本地消息id
     */
    public static NetGalleryVideo newVideo(@Nullable Uri thumbUri,
                                           @NonNull Uri videoUri, @NonNull String localMsgId,
                                           @NonNull String localPath, @Nullable String md5) {

        Preconditions.checkNotNull(videoUri, "Image Uri cannot be null");

        // Unlike md5 and the thumbnail, the local path must be non-empty, because playback checks
        // it and the download writes into it.
        if (TextUtils.isEmpty(localPath)) {
            throw new IllegalArgumentException("Local Path cannot be null");
        }

        return new ChatNetGalleryVideo(thumbUri, videoUri, localMsgId, localPath, md5);
    }
}
